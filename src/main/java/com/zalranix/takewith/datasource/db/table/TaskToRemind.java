/*
 * Bundles a task with its optional done state and lists of reminders and recurrence rules. Both
 * lists start empty and their setters reject null, so they are never null through this class.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TaskToRemind {
    private DoneState doneState;
    
    public Task task;
    private List<Reminder> reminders = new ArrayList();
    private List<RecurrenceRule> recurrenceRules = new ArrayList();

    public final DoneState getDoneState() {
        return this.doneState;
    }

    public final List<RecurrenceRule> getRecurrenceRules() {
        return this.recurrenceRules;
    }

    /**
     * Returns the live list, so a caller adding to it changes this object's reminders.
     */
    public final List<Reminder> getReminders() {
        return this.reminders;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when task was never
     * assigned.
     */
    public final Task getTask() {
        Task task = this.task;
        if (task != null) {
            return task;
        }
        Intrinsics.throwUninitializedPropertyAccessException("task");
        throw null;
    }

    public final void setDoneState(DoneState doneState) {
        this.doneState = doneState;
    }

    public final void setRecurrenceRules(List<RecurrenceRule> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.recurrenceRules = list;
    }

    public final void setReminders(List<Reminder> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.reminders = list;
    }

    public final void setTask(Task task) {
        Intrinsics.checkNotNullParameter(task, "<set-?>");
        this.task = task;
    }
}
