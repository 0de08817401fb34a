/*
 * Worker that schedules runnables on a PoolExecutor and tracks them in two HandleSets, immediate
 * and delayed, both held by a parent compositeDisposable. Disposing sets the flag and disposes the
 * parent, which covers both sets. Once disposed, schedule calls return EmptyHandle.INSTANCE
 * without touching the executor.
 */
package com.zalranix.takewith;

import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends TaskWorker {
    public final HandleSet compositeDisposable;

    public final HandleSet delayedWorker;

    public final PoolExecutor executor;

    public final HandleSet immediateWorker;
    /**
     * Volatile so that a dispose on one thread is seen by schedule calls on other threads.
     */
    public volatile boolean disposed;

    public ScheduledWorker(PoolExecutor executor) {
        this.executor = executor;
        HandleSet disposable1 = new HandleSet(1);
        this.immediateWorker = disposable1;
        this.delayedWorker = new HandleSet(0);
        HandleSet disposables = new HandleSet(1);
        this.compositeDisposable = disposables;
        disposables.add(disposable1);
        disposables.add(this.delayedWorker);
    }

    @Override
    public final void dispose() {
        // A second dispose finds the flag set and does nothing.
        if (!this.disposed) {
            this.disposed = true;
            this.compositeDisposable.dispose();
        }
    }

    @Override
    public final CancelHandle scheduleDelayed(Runnable runnable, TimeUnit unit) {
        if (this.disposed) {
            return EmptyHandle.INSTANCE;
        }
        return this.executor.schedule(runnable, TimeUnit.NANOSECONDS, this.delayedWorker);
    }

    @Override
    public final CancelHandle scheduleNow(Runnable run) {
        if (this.disposed) {
            return EmptyHandle.INSTANCE;
        }
        return this.executor.schedule(run, TimeUnit.MILLISECONDS, this.immediateWorker);
    }
}
