/*
 * RxJava error consumer for TaskInfoViewModel's task stream. It only logs the Throwable under the
 * tag TaskInfoViewModel and leaves the view model's task and taskData unchanged.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;

/** Loading the task of TaskInfoViewModel failed (kind 0): the error is logged, nothing is shown. */
public final class ViewModelErrorConsumer implements Consumer {
    public final TaskInfoViewModel viewModel;
    public final int kind;

    public ViewModelErrorConsumer(TaskInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        android.util.Log.e("TaskInfoViewModel", "task load failed", (Throwable) error);
    }
}
