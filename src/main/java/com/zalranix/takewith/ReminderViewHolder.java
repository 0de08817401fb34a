/*
 * Keeps the owning adapter and the row binding so row code can reach both; the binding's root view
 * becomes the holder's itemView.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

/** Row of EditReminderAdapter: one reminder's text and its remove button. */
public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    public final EditReminderAdapter adapter;
    public final ImageTextViewHolder binding;

    public ReminderViewHolder(EditReminderAdapter adapter, ImageTextViewHolder binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
