/*
 * Coalesces settle requests: many calls while a step is pending post only one animation-frame
 * step, and that step reads the latest targetState.
 */
package com.zalranix.takewith;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Drives a sheet's settle animation frame by frame until it reaches targetState (DismissRunnable
 * kind 19 is the per-frame step). behavior is the sheet's behavior, view the sheet and
 * viewDragHelper the helper that moves it; settlingPosted is true while a step is posted.
 */
public class ParentComponent {
    public final Object behavior;
    public View view;
    public ViewDragHelper viewDragHelper;
    public int targetState;
    public boolean settlingPosted;
    public final DismissRunnable settleStep = new DismissRunnable(this, 19);

    public ParentComponent(Object behavior) {
        this.behavior = behavior;
    }

    /** Settles toward targetState, posting the next step on the next animation frame. */
    public void continueSettlingToState(int targetState) {
        // Without an attached view nothing is posted, and targetState keeps its old value.
        if (view == null) {
            return;
        }
        // Updated even when a step is already posted, so that step settles toward the newest
        // target.
        this.targetState = targetState;
        if (!settlingPosted) {
            ViewCompat.postOnAnimation(view, settleStep);
            settlingPosted = true;
        }
    }
}
