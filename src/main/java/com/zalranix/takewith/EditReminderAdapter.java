/*
 * Lists reminders. Each row shows the reminder's text in the full or short form fixed at
 * construction, with an image whose click listener carries the row's position. Callers fill items,
 * which the adapter reads directly, and must notify the adapter after each change.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Reminder;

import java.util.ArrayList;

public final class EditReminderAdapter extends RecyclerView.Adapter {
    public final DispatchUpdatesListener clickHandler;
    public final boolean showFullText;
    public final ProxyCallback listener;
    public final ArrayList items;

    public EditReminderAdapter(
            final boolean showFullText,
            final ProxyCallback listener,
            final DispatchUpdatesListener clickHandler
    ) {
        this.showFullText = showFullText;
        this.listener = listener;
        this.clickHandler = clickHandler;
        // Starts empty; getItemCount and binding read this list directly.
        this.items = new ArrayList();
        // With stable ids on, RecyclerView matches holders by getItemId. Here that means matching
        // by row index.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so it stays stable only while rows keep their places.
        // After row 0 is removed, the reminder that was row 1 reports id 0.
        return (long) position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater h = LayoutInflater.from(parent.getContext());
        int intValue = ImageTextViewHolder.SDK_INT;
        ImageTextViewHolder binding = (ImageTextViewHolder) BindingInflater.inflate(
                h,
                R.layout.list_item_edit_reminder_task,
                parent,
                false
        );
        Intrinsics.checkValueNotNull(binding, "inflate(...)");
        // The holder keeps this adapter as well as the binding.
        return new ReminderViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReminderViewHolder holder = (ReminderViewHolder) viewHolder;
        Intrinsics.checkParameterNotNull(holder, "holder");
        // position must be inside items, or ArrayList.get throws.
        Object obj = this.items.get(position);
        Intrinsics.checkValueNotNull(obj, "get(...)");
        Reminder reminder = (Reminder) obj;
        ImageTextViewHolder binding = holder.binding;
        TextView textView = binding.textView;
        boolean z = this.showFullText;
        // getText receives the flag and decides the wording.
        textView.setText(reminder.getText(z));
        // The listener captures the position at bind time and keeps it until the holder is bound
        // again.
        binding.imageView.setOnClickListener(new PositionClickListener(this, position, 2));
    }
}
