/*
 * It has a single method, so a Kotlin lambda can serve as the input.
 */
package com.zalranix.takewith

import android.graphics.Bitmap
import android.util.Size

/**
 * Input of an image request: load produces the image at the given size.
 */
fun interface ImageInput {
    fun load(size: Size): Bitmap
}
