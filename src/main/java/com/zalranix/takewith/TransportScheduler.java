package com.zalranix.takewith;

/**
 * Schedules the upload of the events logged for one transport context.
 */
public interface TransportScheduler {
    /** attemptNumber counts the tries so far; force schedules even when a job is already set. */
    void schedule(TransportContext context, int attemptNumber, boolean force);
}
