/*
 * Runs once before the next draw. It first unregisters itself from the anchor view's tree
 * observer. Then, if the behavior's currentState equals expandedComponentIdHint, it reports the
 * fab's expanded state to onExpandedStateChange with animation off.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedComponentIdHint;

    /**
     * Must be both a View and a FloatingActionButton, since onPreDraw casts it to each.
     */
    public final vt0 fab;

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedComponentIdHint, vt0 fab) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedComponentIdHint = expandedComponentIdHint;
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // Removing the listener first means later pre-draw passes skip it, even if the
        // state-change call below throws.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.currentState == this.expandedComponentIdHint) {
            vt0 expandable = this.fab;
            expandableBehavior.onExpandedStateChange((View) expandable, view, ((FloatingActionButton) expandable).isExpanded(), false);
        }
        // Returning false cancels the current draw pass.
        return false;
    }
}
