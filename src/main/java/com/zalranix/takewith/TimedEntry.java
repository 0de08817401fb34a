/*
 * Immutable record linking an id and a long timestamp to its AbstractSpan source.
 */
package com.zalranix.takewith;

public final class TimedEntry {
    public final AbstractSpan source;
    public final String id;
    public final long timestamp;

    public TimedEntry(AbstractSpan source, String id, long timestamp) {
        this.source = source;
        this.id = id;
        this.timestamp = timestamp;
    }
}
