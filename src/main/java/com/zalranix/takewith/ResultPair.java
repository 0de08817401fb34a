/*
 * Pairs the list with its grouping in final fields; the list is stored as given, not copied.
 */
package com.zalranix.takewith;

import java.util.List;

/** A loaded task list: its items and how they are grouped, as the today screen and the widgets show them. */
public final class ResultPair {
    public final List items;
    public final GroupType groupType;

    public ResultPair(List items, GroupType groupType) {
        this.items = items;
        this.groupType = groupType;
    }
}
