/*
 * Animation callback that, when the fade ends, asks the presenter to clean up with a state chosen
 * from the fixed kind.
 */
package com.zalranix.takewith;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Removes the prompt once its closing fade has ended: kind 1 (dismiss) leaves it in state 6
 * (dismissed), any other kind (0, finish) in state 4 (finished).
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final TargetPromptPresenter presenter;
    public final int kind;

    public FadeListener(TargetPromptPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.cleanUp(kind == 1 ? 6 : 4);
    }
}
