/*
 * Writes a row's checkbox change into its sub-task's done state and reports the sub-task to
 * adapter.onDoneChanged.
 */
package com.zalranix.takewith;

import android.widget.CompoundButton;

import com.zalranix.takewith.datasource.db.table.SubTask;

/** The done box of a sub-task row: the sub-task follows it and goes to the done callback. */
public final class SubTaskCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FormFieldViewHolder holder;
    public final SubTaskEditAdapter adapter;

    public SubTaskCheckedListener(FormFieldViewHolder holder, SubTaskEditAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int position = this.holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, given while the row is unbound; there is no sub-task to
        // touch then.
        if (position == -1) {
            return;
        }
        SubTask subTask = this.adapter.subTasks.get(position);
        // Sub-tasks without a done state are never changed. An unchanged value, such as a bind
        // setting the box to its current state, fires no callback.
        if (subTask.getDoneState() != null && subTask.isDone() != isChecked) {
            subTask.getDoneState().setComplete(isChecked);
            this.adapter.onDoneChanged.invoke(subTask);
        }
    }
}
