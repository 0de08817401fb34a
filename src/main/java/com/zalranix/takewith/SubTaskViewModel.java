/*
 * Holds the sub-task being edited, its parent task and the list to save, with the repository
 * fetched once at construction. onCleared disposes whatever subscriptions were added to
 * disposables.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The sub-task edited in a dialog under parentTask; a new one may be typed as several lines,
 * each becoming a sub-task of its own (splitLines). tasks holds what is to be saved.
 */
public final class SubTaskViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ArrayList tasks = new ArrayList();
    public final TaskRepository taskRepository = (TaskRepository) AppLocator.getComponent().taskRepositoryProvider.get();
    public SubTask task;
    public Task parentTask;
    public boolean splitLines;

    /**
     * task must be assigned before this is called; a null value throws
     * UninitializedPropertyAccessException naming task.
     */
    public final SubTask getTask() {
        SubTask task = this.task;
        if (task != null) {
            return task;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("task");
        // Never reached, because the line above always throws.
        throw null;
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
