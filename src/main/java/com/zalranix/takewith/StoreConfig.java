/*
 * Immutable set of event-store limits. DEFAULT allows 10485760 bytes (10 × 1024 × 1024) and loads
 * 200 events per batch. It waits up to 10000 ms to enter the critical section, uses 604800000 as
 * the maximum event age and 81920 as the chunk size.
 */
package com.zalranix.takewith;

/** Limits of the event store (datatransport EventStoreConfig). */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(10485760L, 200, 10000, 604800000L, 81920);
    public final long maxStorageBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long maxEventAge;
    public final int chunkSize;

    public StoreConfig(long maxStorageBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long maxEventAge, int chunkSize) {
        this.maxStorageBytes = maxStorageBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.maxEventAge = maxEventAge;
        this.chunkSize = chunkSize;
    }
}
