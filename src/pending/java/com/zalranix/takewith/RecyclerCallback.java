package com.zalranix.takewith;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

/**
 * Callbacks a list adapter uses for drag, swipe, expand and view-holder creation; positions are
 * adapter positions.
 */
public interface RecyclerCallback {

    void onItemMoved(int start, int end);

    void onItemRemoved(int position);

    boolean onDragItem(androidx.recyclerview.widget.g viewHolder, int page, int start, int end);

    void setItemExpanded(int position, boolean expanded);

    boolean canSwapItems(int start, int end);

    ItemDraggableRange createViewHolder(androidx.recyclerview.widget.g holder, int viewType);
}
