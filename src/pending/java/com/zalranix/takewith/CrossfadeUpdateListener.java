/*
 * Drives a crossfade between two views by passing the animator's current progress to
 * CrossfadeTransition.crossfade on every animation frame.
 */
package com.zalranix.takewith;

import android.animation.ValueAnimator;
import android.view.View;

public final class CrossfadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CrossfadeTransition transition;
    public final View fromView;
    public final View toView;

    public CrossfadeUpdateListener(CrossfadeTransition transition, View view, View view2) {
        this.transition = transition;
        this.fromView = view;
        this.toView = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.toView;
        // Interpolated progress, usually from 0 to 1, though some interpolators can overshoot.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        transition.crossfade(fromView, view, animatedFraction);
    }
}
