/*
 * Adapts a platform WindowInsetsAnimation to WindowInsetsAnimationBase, forwarding each getter and
 * setFraction through InsetsAnimationCalls to the wrapped object.
 */
package com.zalranix.takewith;

import android.view.WindowInsetsAnimation;

public final class WrappedInsetsAnimation extends WindowInsetsAnimationBase {
    public final WindowInsetsAnimation animation;

    public WrappedInsetsAnimation(WindowInsetsAnimation animation) {
        // The superclass receives 0, null and 0L, but the overridden getters never read those
        // values; each call reads the wrapped animation, so its duration, fraction and type mask
        // are the current ones.
        super(0, null, 0L);
        this.animation = animation;
    }

    @Override
    public final long getDurationMillis() {
        WindowInsetsAnimation obj;
        long duration;
        obj = this.animation;
        duration = InsetsAnimationCalls.getDurationMillis(obj);
        return duration;
    }

    @Override
    public final float getInterpolatedFraction() {
        WindowInsetsAnimation obj;
        float interpolatedFraction;
        obj = this.animation;
        interpolatedFraction = InsetsAnimationCalls.getInterpolatedFraction(obj);
        return interpolatedFraction;
    }

    @Override
    public final int getTypeMask() {
        WindowInsetsAnimation obj;
        int typeMask;
        obj = this.animation;
        typeMask = InsetsAnimationCalls.getTypeMask(obj);
        return typeMask;
    }

    @Override
    public final void setFraction(float f) {
        InsetsAnimationCalls.setFraction(this.animation, f);
    }
}
