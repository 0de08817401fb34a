/*
 * Runs a Callable after a Task finishes: then ignores the finished task, including whether it
 * failed, and returns what target's call gives, so target must be a Callable or the cast throws
 * ClassCastException.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Callable;

/** Continuation that runs its target once the task before it is done. */
public final class TaskContinuation implements Continuation {
    public final Object target;
    public final int kind;

    public TaskContinuation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) throws Exception {
        return ((Callable) target).call();
    }
}
