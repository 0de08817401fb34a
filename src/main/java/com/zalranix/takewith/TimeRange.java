/*
 * Immutable pair of long start and end times, whose order is not checked.
 */
package com.zalranix.takewith;

public final class TimeRange {
    public final long startTime;
    public final long endTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
