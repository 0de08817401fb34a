/*
 * Bundles a task with an optional category and lists of subtasks, recurrence rules and reminders.
 * Each list starts empty and its setter rejects null, so all three getters return non-null lists.
 * The task must be assigned before it is read.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TaskToUndo {
    private Category category;
    
    public Task task;
    private List<SubTask> subTasks = new ArrayList();
    private List<RecurrenceRule> recurrenceRules = new ArrayList();
    private List<Reminder> reminders = new ArrayList();

    public final Category getCategory() {
        return this.category;
    }

    public final List<RecurrenceRule> getRecurrenceRules() {
        return this.recurrenceRules;
    }

    public final List<Reminder> getReminders() {
        return this.reminders;
    }

    /**
     * Returns the stored list, not a copy, so a caller's changes to it change this object; the
     * other list getters behave the same way.
     */
    public final List<SubTask> getSubTasks() {
        return this.subTasks;
    }

    /**
     * Throws an uninitialized-property exception rather than returning null if task was never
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

    public final void setCategory(Category category) {
        this.category = category;
    }

    public final void setRecurrenceRules(List<RecurrenceRule> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.recurrenceRules = list;
    }

    public final void setReminders(List<Reminder> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.reminders = list;
    }

    public final void setSubTasks(List<SubTask> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.subTasks = list;
    }

    public final void setTask(Task task) {
        Intrinsics.checkNotNullParameter(task, "<set-?>");
        this.task = task;
    }
}
