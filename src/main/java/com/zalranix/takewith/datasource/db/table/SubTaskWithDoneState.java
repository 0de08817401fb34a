/*
 * Holds a subtask with its optional done state and turns the pair into a ready SubTask through
 * getSubTask(taskId, relationDate).
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;

import java.util.Date;

public final class SubTaskWithDoneState {
    private DoneState doneState;
    
    public SubTask subTask;

    public final DoneState getDoneState() {
        return this.doneState;
    }

    public final SubTask getSubTask() {
        SubTask subTask = this.subTask;
        if (subTask != null) {
            return subTask;
        }
        Intrinsics.throwUninitializedPropertyAccessException("subTask");
        throw null;
    }

    public final void setDoneState(DoneState doneState) {
        this.doneState = doneState;
    }

    public final void setSubTask(SubTask subTask) {
        Intrinsics.checkNotNullParameter(subTask, "<set-?>");
        this.subTask = subTask;
    }

    /**
     * Uses the stored done state, or else a new DoneState built from taskId, the subtask id and
     * relationDate, which is not saved back to this.doneState. The clone is taken after
     * setDoneState, so the old-subtask snapshot already carries that done state. Throws if subTask
     * was never set.
     */
    public final SubTask getSubTask(String taskId, Date relationDate) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(relationDate, "relationDate");
        SubTask subTask = getSubTask();
        DoneState doneState = this.doneState;
        if (doneState == null) {
            doneState = new DoneState(taskId, getSubTask().getId(), relationDate);
        }
        subTask.setDoneState(doneState);
        getSubTask().setOldSubTask(getSubTask().clone());
        return getSubTask();
    }
}
