/*
 * Holds a session's start time and worker set, both fixed at construction, plus a raw, growable
 * list of log entries that starts empty.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

/** Crash reporting core that keeps the log of the current session. */
public final class CrashLogCore {
    public final long startTime;
    public final BackgroundWorker.Workers workers;
    public final ArrayList logs = new ArrayList();

    public CrashLogCore(long startTime, BackgroundWorker.Workers workers) {
        this.startTime = startTime;
        this.workers = workers;
    }
}
