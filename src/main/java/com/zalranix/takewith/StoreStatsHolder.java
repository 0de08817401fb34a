/*
 * Carries one StoreStats value, fixed at construction in a final field.
 */
package com.zalranix.takewith;

public final class StoreStatsHolder {
    public final StoreStats storageMetrics;

    public StoreStatsHolder(StoreStats storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
