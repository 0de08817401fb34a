package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Confirmed removal of a file from the task being edited: it leaves the task and the list. */
public final class ClickAction implements Function0 {
    public final EditTaskActivity activity;
    public final int position;
    public final UserFile file;

    public ClickAction(EditTaskActivity activity, int position, UserFile file) {
        this.activity = activity;
        this.position = position;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        this.activity.getViewModel().task.getFiles().remove(this.file);
        FilesAdapter adapter = this.activity.filesAdapter;
        adapter.items.remove(this.position);
        adapter.notifyItemRemoved(this.position);
        return Unit.INSTANCE;
    }
}
