/*
 * Forces the measured height to follow the width the parent settled on, divided by ratio, so the
 * frame keeps a fixed width-to-height shape.
 */
package com.zalranix.takewith.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalranix.takewith.ff1;

public final class RatioFrameLayout extends FrameLayout {
    public float ratio = 1.0f;

    public RatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        ff1.f(context, "context");
    }

    public final float getRatio() {
        return this.ratio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super runs first so getMeasuredWidth holds the width from the specs. For example, width
        // 300 with ratio 1.5 gives height 200, and the fraction is truncated by the int cast.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, (int) ((float) measuredWidth / this.ratio));
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
