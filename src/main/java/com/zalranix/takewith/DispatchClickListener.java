/*
 * Removes a sub-task row when its button is clicked. The row's sub-task is taken out of the
 * adapter's own list, and the RecyclerView is told of the removal at that index. The sub-task, now
 * flagged deleted, is then passed to onItemDeleted.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.SubTask;

/**
 * Remove button of a sub-task row (kind 5): the sub-task leaves the list, marked deleted, and the
 * adapter's onItemDeleted callback gets it (it is saved as deleted).
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final SubTaskEditAdapter adapter;

    public DispatchClickListener(int kind, RecyclerView.ViewHolder holder, SubTaskEditAdapter adapter) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getBindingAdapterPosition();
        // The holder has no position while it is not bound to an item, for instance on a second
        // tap on a row already removed. Without this check, remove(-1) would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The item leaves the list before notifyItemRemoved, so the count the adapter reports
        // already matches the change it announces.
        SubTask removed = this.adapter.subTasks.remove(position);
        this.adapter.notifyItemRemoved(position);
        removed.setDeleted(true);
        this.adapter.onItemDeleted.invoke(removed);
    }
}
