package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.KotlinChecks;

import java.util.ArrayList;
import java.util.List;

public final class TaskWithReminders {
    public Task task;
    private List<Reminder> reminders = new ArrayList<>();

    public final List<Reminder> getReminders() {
        return this.reminders;
    }

    /**
     * Throws when task was never set; the public field itself may be null.
     */
    public final Task getTask() {
        Task task = this.task;
        if (task == null) {
            KotlinChecks.throwUninitialized("task");
            throw null;
        }

        return task;
    }

    /**
     * Rejects null; the given list is kept as is, not copied.
     */
    public final void setReminders(List<Reminder> reminders) {
        KotlinChecks.checkParameterNotNull(reminders, "<set-?>");
        this.reminders = reminders;
    }

    public final void setTask(Task task) {
        KotlinChecks.checkParameterNotNull(task, "<set-?>");
        this.task = task;
    }
}
