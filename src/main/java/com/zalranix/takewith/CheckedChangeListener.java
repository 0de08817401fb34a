package com.zalranix.takewith;

import android.widget.CompoundButton;

import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;

import java.util.Date;

/** Done switch of TaskInfoActivity (kind 1): saves the task's done state when switched to another. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TaskInfoActivity activity;
    public final int kind;

    public CheckedChangeListener(TaskInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        TaskInfoViewModel viewModel = this.activity.getViewModel();
        DoneState doneState = viewModel.task.getDoneState();
        if (doneState.isComplete() == isChecked) return;
        doneState.setComplete(isChecked);
        doneState.setDoneDate(isChecked ? new Date() : null);
        viewModel.disposables.add(viewModel.getRepository().saveDoneState(doneState, 0).subscribe());
    }
}
