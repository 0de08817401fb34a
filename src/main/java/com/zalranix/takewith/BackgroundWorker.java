/*
 * Wraps an injected ExecutorService, and submit hands tasks straight to it, so ordering and
 * threading depend entirely on that executor.
 */
package com.zalranix.takewith;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Runs crash reporting work on one background executor. */
public final class BackgroundWorker {
    public final ExecutorService executor;

    public BackgroundWorker(ExecutorService executor) {
        this.executor = executor;
    }

    public Future submit(Runnable runnable) {
        // The returned Future completes with null once the runnable finishes and holds any
        // exception the runnable threw.
        return executor.submit(runnable);
    }

    /** The worker that crash reporting hands its work to. */
    public static final class Workers {
        /**
         * An untyped field, null until assigned.
         */
        public Object worker;
    }
}
