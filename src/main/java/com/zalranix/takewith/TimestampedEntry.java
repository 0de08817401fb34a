/*
 * Immutable record pairing a key with an enable flag and a long timestamp, all fixed at
 * construction.
 */
package com.zalranix.takewith;

public final class TimestampedEntry {
    public TimestampedEntry(String key, boolean enable, long timestamp) {
        this.key = key;
        this.enable = enable;
        this.timestamp = timestamp;
    }

    public final String key;
    public final boolean enable;
    public final long timestamp;
}
