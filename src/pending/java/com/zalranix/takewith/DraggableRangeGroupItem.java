package com.zalranix.takewith;

/**
 * Drop target that covers a group position range from start to end.
 */
public final class DraggableRangeGroupItem extends DropTarget {
    @Override
    public final String getTypeName() {
        return "GroupPositionItemDraggableRange";
    }

    public DraggableRangeGroupItem(int start, int end) {
        super(start, end);
    }
}
