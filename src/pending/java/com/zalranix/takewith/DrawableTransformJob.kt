/*
 * Turns a decoded drawable into a bitmap and runs a list of transformations over it in order, then
 * returns the input result with its drawable replaced by the final bitmap. A BitmapDrawable is
 * used as is when its config is accepted, and anything else is drawn into a new bitmap at the
 * requested size. Cancellation is checked after each transformation.
 */
package com.zalranix.takewith

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class DrawableTransformJob(
    val imageContext: ImageContext,
    val input: DrawableResult,
    val size: Size,
    val transforms: List<Transformation>,
    val transformer: Transformer,
    val resourceProvider: ResourceProvider
) {
    suspend fun transform(): DrawableResult {
        val drawable = input.drawable
        var bitmap = if (drawable is BitmapDrawable) {
            val inputBitmap = drawable.bitmap
            val inputConfig = inputBitmap.config ?: Bitmap.Config.ARGB_8888
            // A bitmap whose config is null is checked as ARGB_8888. A config not in
            // validBitmapConfigs causes a redraw at the requested size instead of passing the
            // bitmap on.
            if (inputConfig !in validBitmapConfigs) {
                drawable.toBitmap(size.width, size.height, size.scale, size.config)
            } else {
                inputBitmap
            }
        } else {
            drawable.toBitmap(size.width, size.height, size.scale, size.config)
        }
        var i = 0
        while (i < transforms.size) {
            val transformation = transforms[i]
            // Each transformation receives the previous one's output. With an empty list, the
            // starting bitmap is wrapped unchanged.
            bitmap = transformation.transform(bitmap, size)
            // Stop between transformations once the coroutine is cancelled
            coroutineContext.ensureActive()
            i++
        }
        val resources: Resources = resourceProvider.context.resources
        // copy keeps every other field of input and replaces only the drawable.
        return input.copy(drawable = BitmapDrawable(resources, bitmap))
    }
}
