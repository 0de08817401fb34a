/*
 * Runs each command synchronously on the caller's thread, so exceptions from the command reach the
 * caller of execute.
 */
package com.zalranix.takewith;

import java.util.concurrent.Executor;

/** Executor that runs each task at once on the calling thread. */
public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
