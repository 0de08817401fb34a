/*
 * Single-instance direct executor; an exception thrown by a command reaches the caller of execute.
 */
package com.zalranix.takewith;

import java.util.concurrent.Executor;

/** Executor that runs each command at once on the calling thread. */
public enum NoOp implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
