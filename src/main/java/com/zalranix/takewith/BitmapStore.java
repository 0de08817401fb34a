package com.zalranix.takewith;

/**
 * Pool of reusable bitmaps handed to BitmapCallbacks.encodeBitmap.
 */
public interface BitmapStore {
}
