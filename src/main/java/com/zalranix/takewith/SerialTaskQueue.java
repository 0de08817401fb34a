/*
 * Holds an executor and the tail task, which starts as a task already completed with a null
 * result; lock is a dedicated monitor object.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.ExecutorService;

/** Runs tasks one after another by chaining each onto the last. */
public final class SerialTaskQueue {
    public final Object lock = new Object();
    public final ExecutorService executor;
    public Task tail = Tasks.forResult(null);

    public SerialTaskQueue(ExecutorService executor) {
        this.executor = executor;
    }
}
