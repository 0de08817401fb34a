/*
 * Feeds each frame of a ValueAnimator into an alpha on the owner chosen by type; the animated
 * value must be a Float. Type 0 treats the owner as an AlphaFadeController and sets the float
 * directly on its fadeView. Any other type treats the owner as a FadingIndicator.
 */
package com.zalranix.takewith;

import android.animation.ValueAnimator;

/** Applies the animated alpha value to the owner selected by {@code type}. */
public final class AnimatorAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object owner;

    public AnimatorAlphaUpdater(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (type) {
            case 0:
                {
                    AlphaFadeController target = (AlphaFadeController) this.owner;
                    // Throws NullPointerException at once if owner is null.
                    target.getClass();
                    float alpha = (Float) animator.getAnimatedValue();
                    target.fadeView.setAlpha(alpha);
                    break;
                }
            default:
                {
                    FadingIndicator target2 = (FadingIndicator) this.owner;
                    target2.getClass();
                    float alpha2 = (Float) animator.getAnimatedValue();
                    // Scales the fraction to an int alpha by truncation, e.g. 0.5 × 255 = 127.5
                    // becomes 127, and also keeps the raw fraction.
                    target2.alphaTarget.setAlpha((int) (alpha2 * 255.0F));
                    target2.alphaFraction = alpha2;
                    break;
                }
        }
    }
}
