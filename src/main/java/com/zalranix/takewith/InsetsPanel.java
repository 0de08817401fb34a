/*
 * The inset fields are written from outside and take effect only when applyInsets runs and copies
 * them into the padding.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Panel kept clear of the system bars at its left, top and right; its bottom is left as it is. */
public final class InsetsPanel extends FrameLayout {
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public InsetsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyInsets() {
        // The current bottom padding is passed back unchanged, so repeated calls keep whatever
        // bottom padding the layout set.
        setPadding(this.insetLeft, this.insetTop, this.insetRight, getPaddingBottom());
    }
}
