/*
 * On every scroll of a RecyclerView, posts one reused runnable to the owner's calendarView, so its
 * work runs later from that view's message queue, not inside the scroll callback; lastPosition
 * starts at -1.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends BaseScrollListener {
    public int lastPosition;
    public final CalendarPositionHelper owner;
    public final TaggedRunnable scrollRunnable;

    public RecyclerScrollListener(CalendarPositionHelper monthHeaderHelper) {
        this.owner = monthHeaderHelper;
        this.lastPosition = -1;
        this.scrollRunnable = new TaggedRunnable(this, 12);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        TaggedRunnable runnable = this.scrollRunnable;
        this.owner.calendarView.post(runnable);
    }
}
