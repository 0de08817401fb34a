/*
 * RxJava consumer that stores each task TaskInfoViewModel receives and publishes it through
 * taskData.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Task;

import io.reactivex.functions.Consumer;

/**
 * The task of TaskInfoViewModel arrived or changed (kind 0): it is kept and published; on its first
 * arrival its sub-tasks and places are followed too.
 */
public final class ViewModelConsumer implements Consumer {
    public final TaskInfoViewModel viewModel;
    public final int kind;

    public ViewModelConsumer(TaskInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object task) {
        // The lists load only while task is still null, so the first arrival starts loadLists with
        // that task's id and later arrivals only replace and publish it.
        if (this.viewModel.task == null) {
            this.viewModel.loadLists(((Task) task).getId());
        }
        this.viewModel.task = (Task) task;
        this.viewModel.taskData.setValue(task);
    }
}
