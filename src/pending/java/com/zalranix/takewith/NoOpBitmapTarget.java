/*
 * Bitmap target that ignores every delivered bitmap; kind goes unchanged to the superclass.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;

public final class NoOpBitmapTarget extends EmptyAdapter {
    @Override
    public final void onResourceReady(Bitmap bitmap) {}

    public NoOpBitmapTarget(int kind) {
        super(kind);
    }
}
