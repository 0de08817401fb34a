/*
 * Immutable update record: all three ints are final and set once in the constructor, so an update
 * cannot change after it is built.
 */
package com.zalranix.takewith;

/**
 * One adapter update of CalendarsAdapter: changeType 1 full refresh, 2 changed, 3 inserted,
 * 4 removed, over count rows from position.
 */
public final class SortOrder {
    public final int changeType;
    public final int position;
    public final int count;

    public SortOrder(int changeType, int position, int count) {
        this.changeType = changeType;
        this.position = position;
        this.count = count;
    }
}
