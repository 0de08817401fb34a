/*
 * Performs one task change through TaskRepository when run: saving an edited task or deleting it,
 * chosen by which constructor built it. Both paths record a change action where the rules allow,
 * then call logger.notifyChange(0) and syncUtils.sync, in that order.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class TaskChangeRunnable implements Runnable {

    public final Task task;
    public final TaskRepository repository;
    // 0: save the edited task, 1: delete the task
    public final int operation;

    /**
     * Argument order (repository, task) selects deletion; the other constructor's (task,
     * repository) order selects saving.
     */
    public TaskChangeRunnable(TaskRepository repository, Task task) {
        this.operation = 1;
        this.repository = repository;
        this.task = task;
    }

    public TaskChangeRunnable(Task task, TaskRepository repository) {
        this.operation = 0;
        this.task = task;
        this.repository = repository;
    }

    @Override
    public void run() {
        ChangeAction action;
        switch (this.operation) {
            case 0:
                Task task = this.task;
                task.setSynced(false);
                task.setUpdateTimestamp(System.currentTimeMillis());

                // The synced flag and timestamp are set first so the row written here carries
                // them.
                repository.taskDao.update(task);

                String newSummary, oldTitle = null;
                Task old = task.getOldTask();
                if (old != null) {
                    oldTitle = old.getTitle();
                }
                newSummary = task.getTitle();

                // The summary becomes the concat of old title, " -> " and new title only when an
                // old title exists, is non-empty and Intrinsics.a returns false for the pair;
                // otherwise it stays the new title.
                if (oldTitle != null && oldTitle.length() != 0 && !Intrinsics.a(newSummary, oldTitle)) {
                    newSummary = TextUtil.concat(oldTitle, " -> ", newSummary);
                }

                action = ChangeAction.Companion.buildTaskAction(task.getId(), newSummary, ChangeType.TASK_EDITED);
                repository.changeRepository.record(action);

                repository.logger.notifyChange(0);

                repository.syncUtils.sync();
                break;
            default:
                // Deletes through the repository's list method with a one-element id list.
                repository.deleteTasks(CollectionsKt.arrayListOf(this.task.getId()));

                // Completed tasks are deleted without a TASK_DELETED record.
                if (!this.task.isDone()) {
                    action = ChangeAction.Companion.buildTaskAction(this.task.getId(), this.task.getTitle(), ChangeType.TASK_DELETED);
                    repository.changeRepository.record(action);
                }

                repository.logger.notifyChange(0);
                repository.syncUtils.sync();
                break;
        }
    }
}
