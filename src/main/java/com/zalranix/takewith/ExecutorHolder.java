/*
 * Wraps one scheduled executor fixed at construction; get returns that same instance untyped.
 */
package com.zalranix.takewith;

import java.util.concurrent.ScheduledExecutorService;

/** Holds one of the shared executors. */
public final class ExecutorHolder {
    public final ScheduledExecutorService executor;

    public ExecutorHolder(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public Object get() {
        return executor;
    }
}
