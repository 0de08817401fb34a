/*
 * Rotates a single arrow image to show a row's state: 180 degrees when expanded, 0 when collapsed.
 */
package com.zalranix.takewith.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalranix.takewith.R;

/** Arrow of an expandable list row: points down when collapsed, up when expanded. */
public final class ExpandableItemIndicator extends FrameLayout {
    public final ImageView arrow;

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.arrow = new ImageView(context);
        this.arrow.setImageResource(R.drawable.ic_arrow_down_toolbar_24dp);
        // Centred in the frame at its own size.
        addView(this.arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public final void setExpandedState(boolean expanded, boolean animate) {
        float rotation = expanded ? 180.0F : 0.0F;
        if (animate) {
            // The animation runs from the current angle to the target, so repeated calls settle on
            // the same angle; without animate the rotation jumps at once.
            this.arrow.animate().rotation(rotation);
        } else {
            this.arrow.setRotation(rotation);
        }
    }
}
