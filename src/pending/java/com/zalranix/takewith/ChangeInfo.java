/*
 * Records the old and new holders of one change and the from and to coordinates between them.
 * clearHolder drops a holder by identity and zeroes the coordinates once neither holder is left.
 * getEffectiveHolder returns the old holder while it is present, otherwise the new one.
 */
package com.zalranix.takewith;

public final class ChangeInfo extends ItemHolderInfo{
    public androidx.recyclerview.widget.g newHolder;
    public androidx.recyclerview.widget.g oldHolder;
    public int fromX, fromY, toX, toY;

    @Override
    public final void clearHolder(androidx.recyclerview.widget.g item) {
        if (oldHolder == item) {
            oldHolder = null;
        }
        if (newHolder == item) {
            newHolder = null;
        }
        // The coordinates are kept as long as either holder remains.
        if (oldHolder == null && newHolder == null) {
            fromX = 0;
            fromY = 0;
            toX = 0;
            toY = 0;
        }
    }

    @Override
    public final androidx.recyclerview.widget.g getEffectiveHolder() {
        if (oldHolder != null) {
            return oldHolder;
        } else {
            return newHolder;
        }
    }

    @Override
    public final String toString() {
        return "ChangeInfo{"
            + ", oldHolder=" + oldHolder
            + ", newHolder=" + newHolder
            + ", fromX=" + fromX
            + ", fromY=" + fromY
            + ", toX=" + toX
            + ", toY=" + toY
            + '}';
    }
}
