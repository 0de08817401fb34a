package com.zalranix.takewith;

import java.util.HashMap;

public final class WorkTimer {
    public static final String TAG = WorkLogger.createTag("WorkTimer");

    public final HashMap timers = new HashMap();
    public final HashMap timerTasks = new HashMap();
    public final Object lock = new Object();
    public final DispatchUpdatesListener runner;

    public WorkTimer(DispatchUpdatesListener workRunner) {
        runner = workRunner;
    }

    /**
     * Stops tracking a timer for a given work.
     * @param workId The id of the work to stop tracking.
     */
    public final void stopTimer(final WorkIdentifier workId) {
        // Both maps change under the same lock. An id with no timer is a no-op, and its timerTasks
        // entry is left alone.
        synchronized (lock) {
            final Object removed = timers.remove(workId);
            if (removed != null) {
                WorkLogger.get().debug(TAG, "Stopping timer for " + workId);
                timerTasks.remove(workId);
            }
        }
    }

}
