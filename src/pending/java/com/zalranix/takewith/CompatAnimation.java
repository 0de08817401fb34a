/*
 * Wraps a window insets animation with the given types, interpolator and duration, using the API
 * 30 platform-backed implementation when available and a fallback implementation on older
 * versions.
 */
package com.zalranix.takewith;

import android.os.Build;
import android.view.animation.Interpolator;

public final class CompatAnimation {
    public AnimationImpl impl;

    public CompatAnimation(int types, Interpolator interpolator, long durationMs) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new AnimationImpl30(InsetsAnimationFactory.create(types, interpolator, durationMs));
        } else {
            this.impl = new AnimationImplBase(types, interpolator, durationMs);
        }
    }
}
