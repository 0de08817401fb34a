/*
 * Is a plain holder: callers assign task and executor, while result is created once per instance
 * and never replaced.
 */
package com.zalranix.takewith;

import androidx.concurrent.futures.ResolvableFuture;

/**
 * Owner of a WeakFuture: the tag and executor of the pending work, and the future that is set
 * when the work is cancelled.
 */
public final class FutureOwner {
    public Object task;
    public Object executor;
    public final ResolvableFuture result = ResolvableFuture.create();
}
