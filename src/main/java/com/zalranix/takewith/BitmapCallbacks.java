/*
 * Both calls belong to one decode: release comes first, then encodeBitmap with the decoded bitmap
 * and the pool.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;

/**
 * Callbacks of a bitmap decode: release when the bounds are read, encodeBitmap when the decode is done.
 */
public interface BitmapCallbacks {
    void release();

    void encodeBitmap(Bitmap bitmap, BitmapStore pool);
}
