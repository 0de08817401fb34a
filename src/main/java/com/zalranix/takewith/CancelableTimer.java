/*
 * Declares a timer contract: schedule with a long value, or cancel.
 */
package com.zalranix.takewith;

public interface CancelableTimer {
    void cancel();

    void schedule(long j);
}
