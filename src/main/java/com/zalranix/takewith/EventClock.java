/*
 * Always returns System.currentTimeMillis(). The kind passed in is stored and never read.
 */
package com.zalranix.takewith;

/** Wall clock of logged events. */
public final class EventClock implements TimeSource {
    public final int kind;

    public EventClock(int kind) {
        this.kind = kind;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
