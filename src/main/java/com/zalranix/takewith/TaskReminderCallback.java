/*
 * Consumer given the task loaded for a reminder. It passes that task, together with the captured
 * context, doneDate and reminderId, to the receiver's notification helper. Any value other than a
 * Task makes the cast throw ClassCastException.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.receiver.TaskReminderReceiver;

import io.reactivex.functions.Consumer;

/** Shows the reminder notification of the task that TaskReminderReceiver loaded. */
public final class TaskReminderCallback implements Consumer {
    public final TaskReminderReceiver receiver;
    public final Context context;
    public final long doneDate;
    public final String reminderId;

    public TaskReminderCallback(TaskReminderReceiver receiver, Context context, long doneDate, String reminderId) {
        this.receiver = receiver;
        this.context = context;
        this.doneDate = doneDate;
        this.reminderId = reminderId;
    }

    @Override
    public void accept(Object task) {
        receiver.notificationUtils.showTaskReminder(context, (Task) task, doneDate, reminderId);
    }
}
