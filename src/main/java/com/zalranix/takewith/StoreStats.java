/*
 * Immutable pair of byte counts, the current cache size and its maximum, both fixed once at
 * construction.
 */
package com.zalranix.takewith;

public final class StoreStats {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StoreStats(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
