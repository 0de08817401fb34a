/*
 * Binds one calendar row's click to the adapter's selection set, using the row index fixed when
 * the listener was made.
 */
package com.zalranix.takewith;

import android.view.View;

import com.zalranix.takewith.model.calendar.CalendarItem;

/** Click on a calendar row: selects or unselects that calendar and updates its check box. */
public final class CalendarClickListener implements View.OnClickListener {
    public final CalendarsAdapter adapter;
    public final int itemIndex;
    public final CalendarViewHolder holder;

    public CalendarClickListener(CalendarsAdapter adapter, int itemIndex, CalendarViewHolder holder) {
        this.adapter = adapter;
        this.itemIndex = itemIndex;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The selection holds the ids as the preferences store them: as strings.
        String id = String.valueOf(((CalendarItem) this.adapter.items.get(this.itemIndex)).getId());
        // remove returns true when the id was selected, so a second click unselects. If id "5" is
        // present, it is removed and the box unchecks; if absent, it is added and the box checks.
        boolean checked = !this.adapter.sectionItems.remove(id);
        if (checked) {
            this.adapter.sectionItems.add(id);
        }
        this.holder.binding.setChecked(checked);
    }
}
