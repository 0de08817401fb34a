/*
 * Fixes the first sync's download steps. ENTRIES lists them in declaration order, so moving a
 * constant changes when its data is fetched.
 */
package com.zalranix.takewith;

import java.util.Arrays;
import java.util.List;

/** The data types that the first sync downloads, one request each, in this order. */
public enum SyncDataType {
    USERS,
    TASKS,
    TODAY_TASK_ORDERS,
    PRIORITY_TASK_ORDERS,
    CATEGORY_TASK_ORDERS,
    SUB_TASKS,
    DONE_STATES,
    CATEGORIES,
    CATEGORY_USERS,
    CATEGORY_ORDERS,
    CATEGORY_PARENTS,
    RECURRENCE_RULES,
    REMINDERS,
    PLACES,
    THINGS,
    PLACE_THINGS,
    TASK_PLACES,
    TASK_THINGS,
    WIDGETS,
    FILES,
    CHANGES;

    /**
     * Arrays.asList gives a fixed-size view, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    public static final List<SyncDataType> ENTRIES = Arrays.asList(values());
}
