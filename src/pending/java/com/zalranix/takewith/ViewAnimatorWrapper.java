/*
 * Drives a View's property animator through a weak reference, so holding the wrapper does not keep
 * the view alive. Each method looks the view up first and does nothing once it has been collected.
 * Setters only configure the view's single animator. Queued changes run when startAnimation is
 * called, or on the next frame when Android starts them itself.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public final void animateAlpha(float alpha) {
        View view = (View) viewRef.get();
        if (view != null) {
            // animate() returns the same animator for a view each time, so calls across these
            // methods build one animation.
            view.animate().alpha(alpha);
        }
    }

    public final void cancelAnimation() {
        View view = (View) viewRef.get();
        if (view != null) {
            // Stops both the running animation and any changes still queued.
            view.animate().cancel();
        }
    }

    public final void animateRotation(float rotation) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().rotation(rotation);
        }
    }

    public final void setAnimDuration(long duration) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setAnimInterpolator(Interpolator interpolator) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
    }

    public final void startAnimation() {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().start();
        }
    }

    public final void animateTranslationX(float x) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationX(x);
        }
    }

    public final void animateTranslationY(float y) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationY(y);
        }
    }

    public final void useHardwareLayer() {
        View view = (View) viewRef.get();
        if (view != null) {
            // The hardware layer is used only while this animation runs.
            view.animate().withLayer();
        }
    }

    public final void setAnimListener(ViewAnimationListener listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            if (listener != null) {
                // A non-null listener is wrapped, together with the view, in
                // AnimatorListenerBridge; null removes any listener already set.
                view.animate().setListener(new AnimatorListenerBridge(2, listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setAnimUpdateListener(ViewAnimationUpdateListener listener) {
        View view = (View) viewRef.get();
        if (view != null) {
            // A null listener clears the update listener; otherwise it is wrapped with the view in
            // AppBarAnimationListener.
            AppBarAnimationListener appBarAnimationListener = listener != null ? new AppBarAnimationListener(1, listener, view) : null;
            ViewPropertyAnimator animate = view.animate();
            animate.setUpdateListener(appBarAnimationListener);
        }
    }
}
