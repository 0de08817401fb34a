/*
 * Makes the image view's measured height follow its measured width divided by ratio, which
 * defaults to 1 for a square.
 */
package com.zalranix.takewith.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RatioImageView extends AppCompatImageView {
    public float ratio = 1.0f;

    public RatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final float getRatio() {
        return this.ratio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored once super has measured. For example, width 480 with ratio
        // 0.75 gives height 640; a ratio of 0 divides to infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, (int) ((float) measuredWidth / this.ratio));
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
