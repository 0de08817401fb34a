/*
 * The adapter contract for drag-and-drop lists built on advrecyclerview. Its default methods
 * forward each drag-manager query to an app-level method, so an implementer writes only those. A
 * drag start is reported to onItemRemoved, each move to onItemMoved, and drop checks to
 * canSwapItems, while the draggable range comes from createViewHolder.
 */
package com.zalranix.takewith;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

public interface RecyclerCallback extends DraggableItemAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    void onItemMoved(int start, int end);

    void onItemRemoved(int position);

    boolean onDragItem(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int page, int start, int end);

    void setItemExpanded(int position, boolean expanded);

    boolean canSwapItems(int start, int end);

    ItemDraggableRange createViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int viewType);

    // The drag manager of advrecyclerview asks the adapter through these; each is answered by the
    // callback above that does its work.

    @Override
    default boolean onCheckCanStartDrag(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, int x, int y) {
        // The touch x and y arrive in onDragItem's start and end parameters, and the adapter
        // position arrives as page.
        return onDragItem(holder, position, x, y);
    }

    @Override
    default ItemDraggableRange onGetItemDraggableRange(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // The adapter position is passed in as viewType.
        return createViewHolder(holder, position);
    }

    @Override
    default void onMoveItem(int fromPosition, int toPosition) {
        onItemMoved(fromPosition, toPosition);
    }

    @Override
    default boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return canSwapItems(draggingPosition, dropPosition);
    }

    @Override
    default void onItemDragStarted(int position) {
        // The dragged position is reported as a removal when the drag begins.
        onItemRemoved(position);
    }

    /**
     * Nothing happens at drag end, because each move was already reported through onMoveItem.
     */
    @Override
    default void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }
}
