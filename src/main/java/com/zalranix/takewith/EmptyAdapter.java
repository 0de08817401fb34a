/*
 * Base class carrying an int fixed at construction and a do-nothing bitmap callback that
 * subclasses replace.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;

/**
 * Merged helper that only keeps the kind it is built with (27 for the request manager factory of
 * RequestManagerRetriever, 16 for KeyListenerWrapper's key helper, 0 in ReactiveCallAdapter); no
 * caller asks it for more. As a bitmap target it ignores what is loaded; subclasses such as
 * NoOpBitmapTarget override onResourceReady.
 */
public class EmptyAdapter {
    /**
     * Set once by the constructor; nothing in this class reads it.
     */
    public final int kind;

    public EmptyAdapter(int kind) {
        this.kind = kind;
    }

    /** Called with a loaded bitmap; this base does nothing with it. */
    public void onResourceReady(Bitmap bitmap) {
    }
}
