/*
 * Base configuration holding a Feature array, a count and a flag. The flag is true only when the
 * array is present and the caller asked for it. createDefault hands out a builder preset to that
 * flag on and a zero count.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.Feature;

public abstract class AbstractSlotConfig {

    public final Feature[] entries;

    public final boolean hasEntries;

    public final int count;

    public AbstractSlotConfig(Feature[] entries, boolean hasEntries, int defaultCount) {
        this.entries = entries;
        // A null entries array forces hasEntries false, whatever the caller passed.
        this.hasEntries = entries != null && hasEntries;
        this.count = defaultCount;
    }

    public static SlotConfigBuilder createDefault() {
        SlotConfigBuilder builder = new SlotConfigBuilder();
        builder.hasEntries = true;
        builder.count = 0;
        return builder;
    }
}
