package com.zalranix.takewith

import android.animation.ValueAnimator

/** One state set and the animator that runs when a view enters it. */
class AnimatorStateEntry(
    @JvmField val specs: IntArray,
    @JvmField val animator: ValueAnimator
)
