/*
 * record, log and report are final aliases that all route to recordException, so a subclass that
 * overrides that one method changes all three; the default writes the throwable to the app log.
 */
package com.zalranix.takewith;

/** Reports caught exceptions (the crash reporter's place); here they go to the app log. */
public class CrashLogger {

    public void recordException(Throwable throwable) {
        Logger.logError(throwable, "Recorded exception");
    }

    public final void record(Throwable throwable) {
        recordException(throwable);
    }

    public final void log(Throwable throwable) {
        recordException(throwable);
    }

    public final void report(Throwable throwable) {
        recordException(throwable);
    }
}
