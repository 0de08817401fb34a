package com.zalranix.takewith;

import android.view.View;

import com.zalranix.takewith.datasource.db.table.Task;

/**
 * Binding that exposes a task and its view model; both fields are assigned after construction.
 */
abstract public class TaskInfoDateBinding extends ViewBinding {
    public Task task;
    public TaskInfoViewModel binding;
    public TaskInfoDateBinding(View inflate, int i, Object item) {
        super(inflate,i, item);
    }
}
