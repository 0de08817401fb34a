/*
 * Evicts expired workers from a queue on a fixed schedule. When a time unit is given, the
 * constructor starts a single-thread scheduled pool that calls run at that interval, the first
 * time after one interval. Without a time unit the interval is 0 and nothing is scheduled. run
 * walks the queue from the front and drops each worker whose expiration time has passed from both
 * the queue and the composite disposable.
 */
package com.zalranix.takewith;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.CompositeDisposable;

public final class ScheduledDelayQueue implements Runnable {
    public final CompositeDisposable collector;
    public final long intervalNanos;
    public final ConcurrentLinkedQueue queue;
    public final ScheduledFuture future;
    public final ScheduledExecutorService executor;
    public final ThreadFactory threadFactory;

    public ScheduledDelayQueue(long j, TimeUnit timeUnit, ThreadFactory threadFactory) {
        this.intervalNanos = timeUnit != null ? timeUnit.toNanos(j) : 0L;
        this.queue = new ConcurrentLinkedQueue();
        this.collector = new CompositeDisposable();
        this.threadFactory = threadFactory;
        ScheduledExecutorService scheduledExecutorService = null;
        ScheduledFuture scheduleFuture = null;
        if (timeUnit != null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1, WorkerPools.evictorFactory);
            scheduleFuture = scheduledExecutorService.scheduleWithFixedDelay(
                    this, this.intervalNanos, this.intervalNanos, TimeUnit.NANOSECONDS);
        }
        this.executor = scheduledExecutorService;
        this.future = scheduleFuture;
    }

    @Override
    public final void run() {
        if (!this.queue.isEmpty()) {
            long time = System.nanoTime();
            // The walk stops at the first worker that has not expired, so workers behind it are
            // only evicted if the queue is kept in expiry order.
            for (ExpiringWorker worker : (Iterable<ExpiringWorker>) this.queue) {
                if (worker.expirationTime <= time) {
                    // Only a caller whose remove succeeds also drops the worker from the
                    // collector, so a worker removed concurrently is not removed twice.
                    if (this.queue.remove(worker)) {
                        this.collector.remove(worker);
                    }
                } else {
                    return;
                }
            }
        }
    }
}
