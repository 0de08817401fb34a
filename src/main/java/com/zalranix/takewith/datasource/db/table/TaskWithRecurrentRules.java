/*
 * Pairs one task with its list of recurrence rules, the list starting empty and each setter
 * checking its argument with Intrinsics.checkParameterNotNull.
 */
package com.zalranix.takewith.datasource.db.table;


import java.util.ArrayList;
import java.util.List;
import com.zalranix.takewith.Intrinsics;

public final class TaskWithRecurrentRules {
    public Task task;

    private List<RecurrenceRule> recurrenceRules = new ArrayList<>();

    public final List<RecurrenceRule> getRecurrenceRules() {
        return this.recurrenceRules;
    }

    /**
     * Throws instead of returning null while task is unset: throwUninitialized is called, and
     * throw null follows in case it returns.
     */
    public final Task getTask() {
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitialized("task");
            throw null;
        }

        return task;
    }

    public final void setRecurrenceRules(List<RecurrenceRule> recurrenceRules) {
        Intrinsics.checkParameterNotNull(recurrenceRules, "<set-?>");
        this.recurrenceRules = recurrenceRules;
    }

    public final void setTask(Task task) {
        Intrinsics.checkParameterNotNull(task, "<set-?>");
        this.task = task;
    }
}
