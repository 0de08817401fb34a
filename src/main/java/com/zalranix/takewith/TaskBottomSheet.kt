/*
 * item is mutable and nullable, and Model only holds the TaskDao.
 */
package com.zalranix.takewith

/** Sheet about one task (item); ActionCallback3 kind 13 writes the task back through it. */
class TaskBottomSheet(val viewModel: Model, var item: Any?) {
    class Model(val repository: TaskDao)
}
