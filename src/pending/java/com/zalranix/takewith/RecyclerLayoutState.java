/*
 * Mutable state for one layout pass that hands out views in anchorPosition order. getNextView
 * takes the next view from childViews when that list is set: it matches the holder at
 * anchorPosition, then moves the anchor with snapToNearest. When childViews is null, getNextView
 * takes the view from the Recycler and steps anchorPosition by direction.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Состояние размещения RecyclerView в текущем проходе onLayout(). */
public final class RecyclerLayoutState {
    public boolean isSettling;
    public int scrollOffset;
    public int availableSpace;
    public int anchorPosition;
    public int direction;
    public int visibleCount;
    public int itemCount;
    public int startPosition;
    public int maxOffset;
    public int actualSize;
    public List childViews;
    public boolean hasTarget;

    /** Переводит anchorPosition на ближайший по direction элемент из childViews (кроме view); -1, если такого нет. */
    public final void snapToNearest(View view) {
        int size = childViews.size();
        View nearestView = null;
        // Starting at Integer.MAX_VALUE lets the first candidate at or ahead of the anchor be
        // taken.
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View itemView = ((RecyclerView.ViewHolder) childViews.get(i)).itemView;
            RecyclerLayoutParams layoutParams = (RecyclerLayoutParams) itemView.getLayoutParams();
            if (itemView == view || layoutParams.viewHolder.isRemoved()) {
                continue;
            }
            // Multiplying by direction makes holders behind the anchor negative. For example, with
            // anchor 5 and direction -1, position 3 gives 2 and is a candidate, while position 7
            // gives -2 and is skipped.
            int distance = (layoutParams.viewHolder.getLayoutPosition() - anchorPosition) * direction;
            if (distance < 0 || distance >= minDistance) {
                continue;
            }
            nearestView = itemView;
            // Distance 0 is an exact hit, so the scan stops.
            if (distance == 0) {
                break;
            } else {
                minDistance = distance;
            }
        }
        if (nearestView == null) {
            anchorPosition = -1;
        } else {
            anchorPosition = ((RecyclerLayoutParams) nearestView.getLayoutParams()).viewHolder.getLayoutPosition();
        }
    }

    /** Возвращает следующий элемент, который должен отображаться во время onLayout(). */
    public final View getNextView(RecyclerView.Recycler recycler) {
        if (childViews != null) {
            int size = childViews.size();
            for (int i = 0; i < size; i++) {
                View itemView = ((RecyclerView.ViewHolder) childViews.get(i)).itemView;
                RecyclerLayoutParams layoutParams = (RecyclerLayoutParams) itemView.getLayoutParams();
                if (!layoutParams.viewHolder.isRemoved() && anchorPosition == layoutParams.viewHolder.getLayoutPosition()) {
                    // Leaving out the returned view moves the anchor to the next holder in
                    // direction, or to -1 if none is left.
                    snapToNearest(itemView);
                    return itemView;
                }
            }
            return null;
        } else {
            // A deadline of Long.MAX_VALUE puts no time limit on getting the holder.
            RecyclerView.ViewHolder view = recycler.tryGetViewHolderForPositionByDeadline(anchorPosition, Long.MAX_VALUE);
            View itemView = view.itemView;
            // For example, anchor 4 with direction 1 makes the next call ask for position 5.
            anchorPosition += direction;
            return itemView;
        }
    }
}
