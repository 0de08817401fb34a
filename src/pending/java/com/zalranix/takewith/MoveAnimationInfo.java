/*
 * Records a move of one view holder from a start position to an end position. clear drops the
 * holder only when it is the same instance, after which getHolder returns null while the
 * coordinates stay as recorded.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks one pending move animation of a view holder.
 */
public final class MoveAnimationInfo extends ItemHolderInfo {

    /**
     * Not final because clear may set it to null.
     */
    public RecyclerView.ViewHolder holder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public MoveAnimationInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX,
                             int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public void clear(RecyclerView.ViewHolder viewHolder) {
        // Compared by identity, so a different holder that merely equals this one leaves the field
        // unchanged.
        if (holder == viewHolder) {
            holder = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder getHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return "MoveAnimationInfo{" +
                "holder=" + holder +
                ", fromX=" + fromX +
                ", fromY=" + fromY +
                ", toX=" + toX +
                ", toY=" + toY +
                '}';
    }
}
