/*
 * An immutable pair of a dropped-event count and its DropReason, both set once in the constructor.
 */
package com.zalranix.takewith;

public final class LogEvent {
    public final long eventsDroppedCount;
    public final DropReason reason;

    public LogEvent(long eventsDroppedCount, DropReason reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}
