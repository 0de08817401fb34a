/*
 * Throttles tasks. execute queues each command, and scheduleNext pulls from the queue only while a
 * semaphore permit can be taken, so the permit count caps how many tasks the delegate holds at
 * once.
 */
package com.zalranix.takewith;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/**
 * Runs tasks on a delegate executor with at most a given number running at once; the others wait
 * in order. Each task runs wrapped in TaskRunnable kind 23, which frees its permit afterwards.
 */
public final class LimitedConcurrencyExecutor implements Executor {
    public final Executor delegate;
    public final Semaphore semaphore;
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public LimitedConcurrencyExecutor(Executor delegate, int concurrency) {
        this.delegate = delegate;
        // The semaphore holds concurrency permits. With 2, the first two execute calls reach the
        // delegate and a third waits in the queue until a permit comes back and scheduleNext runs
        // again. With 0, no task is handed on.
        this.semaphore = new Semaphore(concurrency, true);
    }

    @Override
    public void execute(Runnable command) {
        this.queue.offer(command);
        scheduleNext();
    }

    /** Hands waiting tasks to the delegate while permits are free. */
    public void scheduleNext() {
        while (this.semaphore.tryAcquire()) {
            Runnable next = this.queue.poll();
            if (next == null) {
                // With nothing to run, the permit goes back. If another thread queued a task
                // between poll and release, the loop takes a permit again rather than leaving that
                // task waiting.
                this.semaphore.release();
                if (this.queue.isEmpty()) {
                    return;
                }
                continue;
            }
            // The permit stays taken until the wrapper releases it.
            this.delegate.execute(new TaskRunnable(23, this, next));
        }
    }
}
