/*
 * Receives RxJava results for an add-task view model and pushes them into its live data, with the
 * kind given to the constructor deciding how each result is read.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;

import java.util.List;

public final class CategoryResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final AddTaskViewModel viewModel;

    public CategoryResultConsumer(AddTaskViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        // Kind 0 takes one loaded category, any other kind takes the things of the task.
        switch (kind) {
            case 0:
                {
                    Category category = (Category) result;
                    Intrinsics.checkNotNullParameter(category, "result");
                    AddTaskViewModel viewModel = this.viewModel;
                    // The category is applied only while the task still points at that category
                    // id, so a late result for a category the task no longer uses leaves the task
                    // untouched; the task is then set again so observers see the change.
                    if (Intrinsics.areEqual(viewModel.task.getCategoryId(), category.getId())) {
                        viewModel.task.setCategory(category);
                        viewModel.taskLiveData.setValue(viewModel.task);
                    }
                    return;
                }
            default:
                {
                    List categories = (List) result;
                    Intrinsics.checkNotNullParameter(categories, "result");
                    this.viewModel.thingsLiveData.setValue(categories);
                    return;
                }
        }
    }
}
