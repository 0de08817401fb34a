package com.zalranix.takewith;

import java.util.HashMap;

/**
 * {@link CacheBase} that also keeps its entries in a {@link HashMap} for lookup by key.
 */
public final class HandleRegistry extends CacheBase {
    public final HashMap entries = new HashMap<>();

    /**
     * Lookups read only the map. Removal updates both the base cache and the map, and returns the
     * base cache's previous value.
     */
    @Override
    public final CacheEntry getEntry(Object key) {
        return (CacheEntry) entries.get(key);
    }

    @Override
    public final Object removeEntry(Object key) {
        Object prevValue = super.removeEntry(key);
        entries.remove(key);
        return prevValue;
    }
}
