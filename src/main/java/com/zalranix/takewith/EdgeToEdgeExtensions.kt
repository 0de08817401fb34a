/*
 * Lets Kotlin code call EdgeToEdge's helpers on a View. The first two pad the bottom edge, and the
 * rest set a bottom margin; applyCategoryTasksInsets uses a base of 0.
 */
package com.zalranix.takewith

import android.view.View

/** Kotlin forms of the EdgeToEdge helpers, as the fragments and activities call them. */
fun View.applyInsets() = EdgeToEdge.applyInsets(this)

fun View.applyContainerInsets() = EdgeToEdge.applyContainerInset(this)

fun View.applyInsetsWithMargin(margin: Int) = EdgeToEdge.applyBottomMargin(this, margin)

fun View.applyFabMargin(margin: Int) = EdgeToEdge.applyFabMargin(this, margin)

fun View.applyFabInsets(margin: Int) = EdgeToEdge.applyFabInsets(this, margin)

fun View.applyCategoryTasksInsets() = EdgeToEdge.applyFabBottomInset(this)
