/*
 * Passes a click on the prompt on to its target view, then closes the prompt with its cancel
 * animation.
 */
package com.zalranix.takewith;

import android.view.View;

/**
 * A click on the prompt (set only while accessibility is on) acts as a press on its target: the
 * target view gets the click and the prompt is finished.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final PromptView promptView;
    public final int kind;

    public ViewClickListener(PromptView promptView, int kind) {
        this.promptView = promptView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        View targetView = promptView.options != null ? promptView.options.targetView : null;
        if (targetView != null) {
            // callOnClick runs only the target's attached listener, with no click sound or
            // accessibility event, and does nothing if no listener is set.
            targetView.callOnClick();
        }
        // Runs whether or not a target view existed.
        if (promptView.presenter != null) {
            promptView.presenter.animateCancel();
        }
    }
}
