/*
 * A fun interface, so Kotlin lambdas implement it; bitmap may be null.
 */
package com.zalranix.takewith

import android.graphics.Bitmap

/** Told when the photo of a place has been fetched. */
fun interface PhotoLoadListener {
    fun onPhotoLoaded(bitmap: Bitmap?)
}
