/*
 * canScrollHorizontally answers only from two caller-set flags and ignores the layout's content:
 * canSwipeLeft covers positive directions, canSwipeRight negative ones, and a direction of 0 is
 * always false.
 */
package com.zalranix.takewith.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalranix.takewith.ff1;

public final class PagerSwipeItemLinearLayout extends LinearLayout {
    /**
     * Both flags start false, so until a setter runs the layout reports no horizontal scroll
     * either way.
     */
    public boolean canSwipeLeft;
    public boolean canSwipeRight;

    public PagerSwipeItemLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ff1.f(context, "context");
        ff1.f(attributeSet, "attrs");
    }

    @Override // android.view.View
    public final boolean canScrollHorizontally(int direction) {
        if (this.canSwipeLeft && direction > 0) {
            return true;
        }
        if (this.canSwipeRight && direction < 0) {
            return true;
        }
        return false;
    }

    public final void setCanSwipeLeft(boolean canSwipeLeft) {
        this.canSwipeLeft = canSwipeLeft;
    }

    public final void setCanSwipeRight(boolean canSwipeRight) {
        this.canSwipeRight = canSwipeRight;
    }
}
