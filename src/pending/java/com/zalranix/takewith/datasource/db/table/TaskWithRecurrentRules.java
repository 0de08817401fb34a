package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.KotlinChecks;

import java.util.ArrayList;
import java.util.List;

public final class TaskWithRecurrentRules {
    public Task task;

    private List<RecurrenceRule> recurrenceRules = new ArrayList<>();

    public final List<RecurrenceRule> getRecurrenceRules() {
        return this.recurrenceRules;
    }

    /**
     * Throws when task was never set; the public field itself may still be null.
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
     * Rejects null and keeps the given list itself rather than a copy.
     */
    public final void setRecurrenceRules(List<RecurrenceRule> recurrenceRules) {
        KotlinChecks.checkParameterNotNull(recurrenceRules, "<set-?>");
        this.recurrenceRules = recurrenceRules;
    }

    public final void setTask(Task task) {
        KotlinChecks.checkParameterNotNull(task, "<set-?>");
        this.task = task;
    }
}
