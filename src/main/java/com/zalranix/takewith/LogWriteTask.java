/*
 * A Runnable that appends one timestamped entry to CrashLogCore's shared logs list when it runs.
 */
package com.zalranix.takewith;

/** Adds one line to the session log of crash reporting. */
public final class LogWriteTask implements Runnable {
    public final CrashLogCore core;
    public final long timestamp;
    public final String message;
    public final int kind;

    public LogWriteTask(CrashLogCore core, long timestamp, String message, int kind) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Locks on the list itself, so writers holding the same lock never interleave; e.g. 42 and
        // start become the entry "42 start".
        synchronized (core.logs) {
            core.logs.add(timestamp + " " + message);
        }
    }
}
