package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

/** Row of ReminderAdapter2: one reminder's text and its remove button. */
public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    public final ReminderAdapter2 adapter;
    public final ImageTextViewHolder binding;

    public ReminderViewHolder(ReminderAdapter2 adapter, ImageTextViewHolder binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
