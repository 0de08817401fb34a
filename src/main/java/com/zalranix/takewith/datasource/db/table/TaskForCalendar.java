/*
 * Pairs a task with its optional done state. doneState may be null, while task must be set before
 * getTask is called.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

public final class TaskForCalendar {
    private DoneState doneState;
    
    public Task task;

    public final DoneState getDoneState() {
        return this.doneState;
    }

    /**
     * Throws an uninitialized-property exception rather than returning null when task was never
     * set.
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

    public final void setTask(Task task) {
        Intrinsics.checkNotNullParameter(task, "<set-?>");
        this.task = task;
    }
}
