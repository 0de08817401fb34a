/*
 * Keeps the row's generated binding next to its root view, so the adapter can reach the row's
 * views without looking them up.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

/** Row of one device calendar in CalendarsAdapter. */
public final class CalendarViewHolder extends RecyclerView.ViewHolder {
    public final ListItemCalendarBinding binding;

    public CalendarViewHolder(ListItemCalendarBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
