/*
 * Chained after the start task from IntentCallable, it reads that task's Integer code. It then
 * either passes the task on unchanged or replaces it with a bind attempt, whose result goes
 * through Dispatcher(27) on a TaskExecutor.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** After a messaging service start: binds instead when the start was refused. */
public final class IntentContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public IntentContinuation(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    /** A start refused for a background app (402) falls back to binding; any other result stands. */
    @Override
    public Object then(Task task) {
        // getResult throws if the start task failed, so only a start that completed reaches this
        // check.
        if (((Integer) task.getResult()).intValue() != 402) {
            // The task itself is returned, not its result, so the caller gets a Task from both
            // branches.
            return task;
        }
        return MultiCallback.bindToService(context, intent, foreground).continueWith(new TaskExecutor(1), new Dispatcher(27));
    }
}
