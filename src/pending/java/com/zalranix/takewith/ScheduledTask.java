/*
 * Wraps a Runnable together with the submission time and task context held by TaskBase, and runs
 * it on the caller's thread.
 */
package com.zalranix.takewith;

public final class ScheduledTask extends TaskBase {
    public final Runnable task;

    public ScheduledTask(Runnable runnable, long submissionTime, TaskContext context) {
        super(submissionTime, context);
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = task;
        // The output looks like Task[Name@hex, time, context], where hex is the runnable's
        // identity hash in hexadecimal, not its own hashCode.
        return "Task[" + runnable.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(runnable)) + ", " + submissionTime + ", " + taskContext + "]";
    }
}
