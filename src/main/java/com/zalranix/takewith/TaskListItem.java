/*
 * Row built from a task and its group id through TaskItem's setters.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Task;

/** A plain task row of a list, not a section header. */
public final class TaskListItem extends TaskItem {

    public TaskListItem(Task task, long groupId) {
        setTask(task);
        setGroupId(groupId);
    }
}
