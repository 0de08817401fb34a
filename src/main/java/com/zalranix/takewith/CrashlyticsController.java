/*
 * Wraps one CrashWorker, fixed at construction, which in turn holds an untyped task queue object
 * that is also fixed.
 */
package com.zalranix.takewith;

public final class CrashlyticsController {
    public final CrashWorker crashWorker;

    public CrashlyticsController(CrashWorker crashWorker) {
        this.crashWorker = crashWorker;
    }

    public static final class CrashWorker {
        public final Object taskQueue;

        public CrashWorker(Object taskQueue) {
            this.taskQueue = taskQueue;
        }
    }
}
