/*
 * When an animator ends, second is cleared only if it still holds that exact instance, so a later
 * animator stored there is kept.
 */
package com.zalranix.takewith

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Clears the owner's running animator (held in second) once that animator ends. */
class AnimatorCallback(
    @JvmField val owner: ResourceHolder,
    @JvmField val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (owner.second === animation) {
            owner.second = null
        }
    }
}
