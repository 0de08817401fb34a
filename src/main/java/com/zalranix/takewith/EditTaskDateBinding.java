/*
 * Holds the date section's task, activity and view model as plain fields, with no views of its
 * own. All three start null and have no setters here, so callers assign them directly.
 */
package com.zalranix.takewith;

import android.view.View;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

/**
 * Binding of view_edit_task_date, the date section of the task editor, with the task, activity and
 * view model variables.
 */
public abstract class EditTaskDateBinding extends BaseViewHolder {
    public Task task;
    public EditTaskActivity activity;
    public AddTaskViewModel viewModel;

    public EditTaskDateBinding(DataBindingComponent component, View root) {
        super(root, 0, component);
    }
}
