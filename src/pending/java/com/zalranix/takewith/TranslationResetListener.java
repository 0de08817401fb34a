/*
 * Animation listener that, when a view's animation ends, detaches from the view's animator and
 * restores its translation, alpha, rotation and scale to resting values.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslationResetListener implements ViewAnimationListener {
    public float startTranslationX;

    @Override
    public void onAnimationCancel() {
    }

    @Override
    public void onAnimationEnd(View view) {
        ViewAnimators.animate(view).setListener(null);
        float f = this.startTranslationX;
        view.setTranslationY(0.0f);
        view.setTranslationX(0.0f);
        // startTranslationX is passed as stored to ViewUtils.applyElevation.
        ViewUtils.applyElevation(view, f);
        view.setAlpha(1.0f);
        view.setRotation(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        // A RecyclerView parent is asked to redraw on the next animation frame after the reset.
        ViewParent parent = view.getParent();
        if (parent instanceof RecyclerView) {
            ((RecyclerView) parent).postInvalidateOnAnimation();
        }
    }

    @Override
    public void onAnimationStart() {
    }
}
