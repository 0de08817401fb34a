/*
 * Bundles a task with an optional category and done state and three lists: files, recurrence rules
 * and reminders. The lists start empty and their setters reject null, so these getters never hand
 * back a null list. The task must be assigned before getTask is called.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TaskToEdit {
    private Category category;
    private DoneState doneState;
    
    /**
     * Public with no initializer, so it is null until assigned, and getTask throws in that state.
     */
    public Task task;
    private List<UserFile> files = new ArrayList();
    private List<RecurrenceRule> recurrenceRules = new ArrayList();
    private List<Reminder> reminders = new ArrayList();

    public final Category getCategory() {
        return this.category;
    }

    public final DoneState getDoneState() {
        return this.doneState;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object; the same
     * holds for the other list getters.
     */
    public final List<UserFile> getFiles() {
        return this.files;
    }

    public final List<RecurrenceRule> getRecurrenceRules() {
        return this.recurrenceRules;
    }

    public final List<Reminder> getReminders() {
        return this.reminders;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null if task was never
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

    public final void setDoneState(DoneState doneState) {
        this.doneState = doneState;
    }

    public final void setFiles(List<UserFile> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.files = list;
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
