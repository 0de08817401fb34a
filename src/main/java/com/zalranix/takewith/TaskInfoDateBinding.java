/*
 * Abstract view holder that adds a Task and a TaskInfoViewModel, both assigned after construction,
 * to BaseViewHolder.
 */
package com.zalranix.takewith;

import android.view.View;

import com.zalranix.takewith.datasource.db.table.Task;

abstract public class TaskInfoDateBinding extends BaseViewHolder {
    public Task task;
    public TaskInfoViewModel binding;
    public TaskInfoDateBinding(View inflate, int i, DataBindingComponent item) {
        super(inflate,i, item);
    }
}
