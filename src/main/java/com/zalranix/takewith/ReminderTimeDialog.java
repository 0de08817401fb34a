/*
 * Callers fill the public fields before showing the dialog; taskId is the only one with a getter,
 * which returns it unchanged.
 */
package com.zalranix.takewith;

import androidx.fragment.app.DialogFragment;

import com.zalranix.takewith.datasource.db.table.Reminder;

/**
 * Picks the time of a task's reminder; reminder is the one being changed, if any, and onSuccess
 * receives the new one (DatePickedListener kind 0).
 */
public class ReminderTimeDialog extends DialogFragment {
    public String taskId;
    public Reminder reminder;
    public kotlin.jvm.functions.Function1 onSuccess;

    public final String getTaskId() {
        return this.taskId;
    }
}
