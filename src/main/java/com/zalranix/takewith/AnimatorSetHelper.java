/*
 * Exposes reverse and seek on an AnimatorSet through one shared instance, checking the set for
 * null before forwarding each call.
 */
package com.zalranix.takewith;

import android.animation.AnimatorSet;

public final class AnimatorSetHelper {
    public static final AnimatorSetHelper INSTANCE = new AnimatorSetHelper();

    public final void reverse(AnimatorSet animatorSet) {
        Intrinsics.checkParameterNotNull(animatorSet, "animatorSet");
        animatorSet.reverse();
    }

    public final void seekTo(AnimatorSet animatorSet, long j) {
        Intrinsics.checkParameterNotNull(animatorSet, "animatorSet");
        // Moves the set to j milliseconds from its start.
        animatorSet.setCurrentPlayTime(j);
    }
}
