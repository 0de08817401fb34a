/*
 * Describes a draggable range from start to end over group positions, changing only the class name
 * the base range reports.
 */
package com.zalranix.takewith;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

public final class DraggableRangeGroupItem extends ItemDraggableRange {
    @Override
    protected final String getClassName() {
        return "GroupPositionItemDraggableRange";
    }

    public DraggableRangeGroupItem(int start, int end) {
        super(start, end);
    }
}
