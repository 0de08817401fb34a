/*
 * Slides a child view vertically as dy values arrive through k, keeping its translation between 0
 * and its own height, while r returns true only for the vertical axis.
 */
package com.zalranix.takewith.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;
import com.zalranix.takewith.j60;

public final class BottomNavigationBehavior<V extends View> extends j60 {
    public BottomNavigationBehavior(Context context, AttributeSet attributeSet) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    /**
     * Only the translation changes, never the layout. For example, height 56 and translation 40
     * with dy 30 gives 70, clamped to 56, and dy -50 gives -10, clamped to 0.
     */
    @Override
    public final void k(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        // Moves the view along with the scroll, kept between fully shown and its own height
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }

    /**
     * The test is an exact equality, so an axes value that combines horizontal and vertical
     * returns false.
     */
    @Override
    public final boolean r(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
