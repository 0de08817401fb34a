/*
 * Per-frame callback that reads the animator's float value and passes two numbers derived from it
 * to the presenter's onDrag.
 */
package com.zalranix.takewith;

import android.animation.ValueAnimator;

/**
 * Applies each frame of a prompt's closing fade. Kind 2 (finish) grows the prompt a quarter past
 * its size while it fades; any other kind (3, dismiss) shrinks it with the fade.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TargetPromptPresenter presenter;
    public final int kind;

    public FadeUpdateListener(TargetPromptPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (kind == 2) {
            // For kind 2, a value of 1 gives 1.0, 0.6 gives 1.1 and 0 gives 1.25, while the second
            // argument stays the raw value.
            presenter.onDrag(1f + (1f - value) / 4f, value);
        } else {
            presenter.onDrag(value, value);
        }
    }
}
