/*
 * GroupList keeps one of these values in its groupType field.
 */
package com.zalranix.takewith;

/** How a task list is grouped. */
public enum GroupType {
    NONE,
    GROUP_BY_DATE,
    GROUP_BY_CATEGORY,
    GROUP_BY_PRIORITY,
    GROUP_BY_TASK_STATUS
}
