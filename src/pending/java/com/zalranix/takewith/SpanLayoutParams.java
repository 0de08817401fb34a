/*
 * Recycler layout params that also carry an item position and a span index.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SpanLayoutParams extends RecyclerLayoutParams {
    public int position;
    public int spanIndex;

    /**
     * Only this constructor sets position to -1 and spanIndex to 0; the other three constructors
     * leave both at the Java default of 0.
     */
    public SpanLayoutParams(int width, int height) {
        super(width, height);
        this.position = -1;
        this.spanIndex = 0;
    }

    public SpanLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public SpanLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public SpanLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
