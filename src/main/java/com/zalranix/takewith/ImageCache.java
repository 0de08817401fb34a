/*
 * Only writing is declared here; the caller passes the entry's byte size along with the bitmap and
 * its extras.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;
import java.util.Map;

/**
 * Image memory cache: put keeps the bitmap with its extras under key, size being its byte count.
 */
public interface ImageCache {
    void put(ImageKey key, Bitmap bitmap, Map extras, int size);
}
