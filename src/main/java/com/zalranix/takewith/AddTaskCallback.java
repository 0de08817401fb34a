/*
 * Routes a callback from the add-task screen to one of four actions chosen by kind: 0 sets the
 * view model's category, 1 shows a loaded task in the binding and tells the subtask adapter
 * whether it is a note, 2 writes a priority onto the view model's task, and any other kind reads a
 * Boolean and, when it is false, clears the subtask adapter's new-item position. Each action works
 * on the same activity and returns Unit.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddTaskCallback implements Function1 {
    /**
     * Selects the branch in invoke; values other than 0, 1 and 2 all take the Boolean branch.
     */
    public final int kind;
    public final AddTaskActivity activity;

    public AddTaskCallback(AddTaskActivity addTaskActivity, int i) {
        this.kind = i;
        this.activity = addTaskActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Category category = (Category) p0;
                AddTaskActivity addTaskActivity = this.activity;
                int i = AddTaskActivity.DEFAULT_VALUE;
                addTaskActivity.getViewModel().setCategory(category);
                return unit;
            case 1:
                Task task = (Task) p0;
                AddTaskActivity addTaskActivity2 = this.activity;
                int i2 = AddTaskActivity.DEFAULT_VALUE;
                // A null task changes nothing, so the screen keeps what it already shows.
                if (task != null) {
                    AddTaskBindingImpl addTaskBinding = (AddTaskBindingImpl) addTaskActivity2.getBinding();
                    addTaskBinding.task = task;
                    // The dirty bit is set while holding the binding's lock, then the change is
                    // announced and pending bindings run at once so the views show the task now.
                    synchronized (addTaskBinding) {
                        addTaskBinding.dirtyFlags |= 2;
                    }
                    addTaskBinding.notifyPropertyChanged(24);
                    addTaskBinding.executePendingBindings();
                    SubTaskEditAdapter subTaskEditAdapter = addTaskActivity2.subTaskAdapter;
                    if (subTaskEditAdapter != null) {
                        subTaskEditAdapter.noteMode = task.isNote();
                    } else {
                        // Reaching this branch before the activity sets subTaskAdapter throws, so
                        // the adapter must be set before a task arrives.
                        Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
                        throw null;
                    }
                }
                return unit;
            case 2:
                TaskPriority priority = (TaskPriority) p0;
                AddTaskActivity addTaskActivity3 = this.activity;
                int i3 = AddTaskActivity.DEFAULT_VALUE;
                // A null priority throws here before the task is touched.
                Intrinsics.checkNotNullParameter(priority, "priority");
                AddTaskViewModel viewModel = addTaskActivity3.getViewModel();
                Task task2 = viewModel.task;
                // The priority is written to the view model's task, and the task is published again
                // so the screen shows it; it is stored when the task is saved.
                task2.setPriority(priority);
                viewModel.taskLiveData.setValue(task2);
                return unit;
            default:
                Boolean valid = (Boolean) p0;
                AddTaskActivity addTaskActivity4 = this.activity;
                if (valid.booleanValue()) {
                    int i4 = AddTaskActivity.DEFAULT_VALUE;
                } else {
                    SubTaskEditAdapter subTaskEditAdapter2 = addTaskActivity4.subTaskAdapter;
                    if (subTaskEditAdapter2 != null) {
                        subTaskEditAdapter2.clearNewItemPosition();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
                        throw null;
                    }
                }
                return unit;
        }
    }
}
