package com.zalranix.takewith;

/**
 * A bitmap found in the image memory cache.
 */
public final class CachedImage {
}
