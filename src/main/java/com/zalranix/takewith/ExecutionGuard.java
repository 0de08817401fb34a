/*
 * Serial executor over a delegate, with the queue and the active task both guarded by this
 * object's lock.
 */
package com.zalranix.takewith;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on the given executor; each finished task starts the next. */
public final class ExecutionGuard implements Executor {
    public final ArrayDeque tasks = new ArrayDeque();
    public final Executor executor;
    public Runnable active;

    public ExecutionGuard(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new TaskRunnable(4, this, command));
        // A null active means nothing is running, so the new task starts at once.
        if (active == null) {
            finish();
        }
    }

    public synchronized void finish() {
        // poll gives null on an empty queue, which leaves the guard idle until the next execute.
        active = (Runnable) tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
