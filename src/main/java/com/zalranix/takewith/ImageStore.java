/*
 * Both methods take an ImageKey, and lookup returns a CachedImage rather than the bare Bitmap that
 * was given to store.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Keeps decoded images by key, with their extras, and looks them up again.
 */
public interface ImageStore {
    void store(ImageKey key, Bitmap bitmap, Map extras);

    /**
     * Null when nothing is kept under the key.
     */
    CachedImage lookup(ImageKey key);
}
