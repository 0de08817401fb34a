/*
 * Adapts a bitmap-only transform to the resource transformation interface. It validates the
 * requested size, resolves Integer.MIN_VALUE dimensions to the bitmap's own size, and calls the
 * subclass with Glide's shared BitmapPool.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ResourceTransformation {
    public abstract Bitmap transform(BitmapPool pool, Bitmap bitmap, int i, int i2);

    @Override
    public final ValueProvider transform(Context context, ValueProvider valueProvider, int i, int i2) {
        if (!SizeUtils.isValidDimensions(i, i2)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Bitmap bitmap = (Bitmap) valueProvider.get();
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so a MIN_VALUE width on a
        // 640-pixel-wide bitmap becomes 640.
        if (i == Integer.MIN_VALUE) {
            i = bitmap.getWidth();
        }
        if (i2 == Integer.MIN_VALUE) {
            i2 = bitmap.getHeight();
        }
        Bitmap transform = transform(pool, bitmap, i, i2);
        // If the subclass returns the same bitmap, the original resource is kept; a new bitmap is
        // wrapped in a pool-backed resource.
        return bitmap.equals(transform) ? valueProvider : BitmapResource.obtain(transform, pool);
    }
}
