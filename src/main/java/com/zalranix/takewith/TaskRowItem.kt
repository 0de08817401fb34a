/*
 * Task row that assigns TaskItem's lateinit task during construction.
 */
package com.zalranix.takewith

import com.zalranix.takewith.datasource.db.table.Task

/** Task row of a task list. */
class TaskRowItem(task: Task) : TaskItem() {
    init {
        this.task = task
    }
}
