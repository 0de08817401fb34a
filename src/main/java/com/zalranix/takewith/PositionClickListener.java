/*
 * Row click listener that forwards the clicked view and the position captured at creation to the
 * adapter's click handler.
 */
package com.zalranix.takewith;

import android.view.View;

/** Click on a row's button that passes the row's bound position on (kind 2: reminder removal). */
public final class PositionClickListener implements View.OnClickListener {
    public final EditReminderAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(EditReminderAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's clickHandler is read at click time, not at creation.
        this.adapter.clickHandler.onItemMenuClick(view, this.position);
    }
}
