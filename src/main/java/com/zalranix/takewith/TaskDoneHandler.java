/*
 * Consumer run with the loaded DoneState when a reminder's done action fires. It completes the
 * state with the current time, saves it through the receiver's repository and cancels the matching
 * notification. The save subscription joins the receiver's disposables, so disposing them stops a
 * save that is still pending.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.receiver.NotificationActionReceiver;

import java.util.Date;

import io.reactivex.functions.Consumer;

/** The reminder's done action: the task's done state for that day is marked done and the reminder closed. */
public final class TaskDoneHandler implements Consumer {
    public final NotificationActionReceiver receiver;
    public final String taskId;
    public final int kind;
    public final boolean flag;

    public TaskDoneHandler(NotificationActionReceiver receiver, String taskId, int kind, boolean flag) {
        this.receiver = receiver;
        this.taskId = taskId;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void accept(Object result) {
        // Any value other than a DoneState throws ClassCastException here.
        DoneState doneState = (DoneState) result;
        doneState.setComplete(true);
        doneState.setDoneDate(new Date());
        receiver.disposables.add(receiver.taskRepository.saveDoneState(doneState, 0).subscribe());
        // The reminder notification's id is the task id's hash.
        receiver.notificationUtils.notificationManager.cancel(taskId.hashCode());
    }
}
