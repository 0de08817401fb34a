package com.zalranix.takewith;

/**
 * Key of a bitmap in the image memory cache.
 */
public final class ImageKey {
}
