/*
 * Drives a floating action button from the vertical movement passed to it. l acts on the sign of
 * dyConsumed and the button's visibility, while q returns true only for the vertical axis and only
 * while the button's can_be_visible tag allows it.
 */
package com.zalranix.takewith.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.FabVisibilityListener;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ff1;

public final class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    public ScrollAwareFABBehavior(Context context, AttributeSet attributeSet) {
        super();
        ff1.f(context, "context");
        ff1.f(attributeSet, "attrs");
    }

    @Override
    public final void l(CoordinatorLayout coordinatorLayout, View child, View target, int dyConsumed) {
        // The cast means this behavior may only be attached to a FloatingActionButton.
        FloatingActionButton floatingActionButton = (FloatingActionButton) child;
        ff1.f(target, "target");
        // A positive dyConsumed on a visible button passes a new FabVisibilityListener to d. A
        // negative one on a button that is not visible calls show. Zero, or a button already in
        // the matching state, does nothing.
        if (dyConsumed > 0 && floatingActionButton.getVisibility() == View.VISIBLE) {
            floatingActionButton.d(new FabVisibilityListener(floatingActionButton, 0), true);
        } else {
            if (dyConsumed < 0 && floatingActionButton.getVisibility() != View.VISIBLE) {
                floatingActionButton.show();
            }
        }
    }

    @Override
    public final boolean q(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // If the tag is set, it must be a Boolean or the cast fails.
        View button = (FloatingActionButton) child;
        ff1.f(directTargetChild, "directTargetChild");
        ff1.f(target, "target");
        // A missing tag means the button is allowed to be shown
        Object tag = button.getTag(R.id.can_be_visible);
        // For example, a tag of false returns false whatever the axes, and a tag that is absent or
        // true returns true only when axes is exactly SCROLL_AXIS_VERTICAL.
        return (tag == null || (Boolean) tag) && axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
