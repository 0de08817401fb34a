/*
 * Pairs one task with its reminders, the list starting empty and each setter checking its argument
 * with Intrinsics.checkParameterNotNull before storing it.
 */
package com.zalranix.takewith.datasource.db.table;


import java.util.ArrayList;
import java.util.List;
import com.zalranix.takewith.Intrinsics;

public final class TaskWithReminders {
    public Task task;
    private List<Reminder> reminders = new ArrayList<>();

    public final List<Reminder> getReminders() {
        return this.reminders;
    }

    /**
     * Throws rather than returning null when task was never set, so setTask must come first.
     */
    public final Task getTask() {
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitialized("task");
            throw null;
        }

        return task;
    }

    public final void setReminders(List<Reminder> reminders) {
        Intrinsics.checkParameterNotNull(reminders, "<set-?>");
        this.reminders = reminders;
    }

    public final void setTask(Task task) {
        Intrinsics.checkParameterNotNull(task, "<set-?>");
        this.task = task;
    }
}
