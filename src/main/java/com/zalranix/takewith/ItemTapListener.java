/*
 * The GestureDetector sees every intercepted event, and its listener returns true from
 * onSingleTapUp, so onTouchEvent reports true only on the up event of a single tap. On that event
 * the row under the touch point is found and, if it still has an adapter position, passed to the
 * listener with its view.
 */
package com.zalranix.takewith;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a row of a list to an ItemClickListener with the row's view and adapter
 * position; for lists whose rows have no click listener of their own (the drag and drop list of
 * the category screen). Touches are never consumed, so scrolling and dragging work as before.
 */
public final class ItemTapListener extends RecyclerView.SimpleOnItemTouchListener {
    public final RecyclerView recyclerView;
    public final ItemClickListener listener;
    public final GestureDetector gestureDetector;

    public ItemTapListener(RecyclerView recyclerView, ItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes onTouchEvent report the tap, since the default
                // listener returns false.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // A tap between rows or on padding finds no child and is ignored.
            if (child != null) {
                int position = rv.getChildAdapterPosition(child);
                // A row that is being removed, or is not yet bound to the adapter, reports
                // NO_POSITION, so a tap on it is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(child, position);
                }
            }
        }
        return false;
    }
}
