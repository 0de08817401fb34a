/*
 * Binds a list of Reminder objects to RecyclerView rows, reading the list by position without
 * copying it. Each Holder registers itself once, at creation, as the click handler of its row's
 * container and passes clicks on with the row's position at click time.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Reminder;

import java.util.List;

/**
 * Reminder choices of the date-time chooser, one row each; a click goes to listener with the row's
 * position. The flag is the user's 24-hour clock setting that the chooser hands to its adapters.
 */
public final class ReminderOptionAdapter extends RecyclerView.Adapter<ReminderOptionAdapter.Holder> {
    public final boolean is24HourFormat;
    public final List options;
    public final ItemClickListener listener;

    public ReminderOptionAdapter(boolean is24HourFormat, List options, ItemClickListener listener) {
        this.is24HourFormat = is24HourFormat;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to parent, because RecyclerView adds them itself.
        return new Holder((PlaceItemBinding) BindingInflater.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_create_reminder_reminder, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // Every element must be a Reminder; any other type fails this cast.
        holder.binding.textView.setText(((Reminder) this.options.get(position)).getText(true));
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final PlaceItemBinding binding;

        public Holder(PlaceItemBinding binding) {
            super(binding.root);
            this.binding = binding;
            binding.container.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read at click time, not stored at bind, so it follows moves; during
            // a removal it can be RecyclerView.NO_POSITION, -1.
            ReminderOptionAdapter.this.listener.onItemClick(view, getBindingAdapterPosition());
        }
    }
}
