/*
 * Animator update listener whose behaviour is fixed at construction by a kind code. Kind 0 applies
 * each animated Float as elevation to an ElevationDrawable and to an AppBarLayout's status-bar
 * foreground. Any other kind forwards the frame to an AnimationTarget.
 */
package com.zalranix.takewith;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Picks the branch: 0 means owner is an AppBarLayout and target an ElevationDrawable; any
     * other value means owner is an AnimationTarget and target a View.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public AppBarAnimationListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ElevationDrawable elevationDrawable = (ElevationDrawable) target;
                int appBarStyle = AppBarLayout.DEF_STYLE_RES;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                elevationDrawable.setElevation(floatValue);
                // The foreground is updated only when it is itself an ElevationDrawable, so it
                // keeps the same elevation as the bar.
                Drawable drawable = ((AppBarLayout) owner).getStatusBarForeground();
                if (drawable instanceof ElevationDrawable) {
                    ((ElevationDrawable) drawable).setElevation(floatValue);
                }
                Iterator it = ((AppBarLayout) owner).liftOnScrollListeners.iterator();
                if (it.hasNext()) {
                    it.next();
                    throw new ClassCastException();
                }
                return;
            default:
                ((AnimationTarget) owner).onAnimationFrame((View) target);
                return;
        }
    }
}
