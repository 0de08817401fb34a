package com.zalranix.takewith;

/**
 * Pairs a key with a primary loader and a secondary extension. All three are fixed at
 * construction.
 */
public final class CacheEntry {
    public final String key;
    public final Loader primary;
    public final EmptyExtension secondary;

    public CacheEntry(String str, Loader loader, EmptyExtension emptyExtension) {
        this.key = str;
        this.primary = loader;
        this.secondary = emptyExtension;
    }
}
