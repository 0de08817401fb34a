/*
 * Both swipe flags start false; SubTaskSwipeLeftAction sets swipedLeft when a row is swiped left.
 */
package com.zalranix.takewith

import com.zalranix.takewith.datasource.db.table.SubTask

/** Sub-task row under a task in TaskGroupAdapter, with its swipe state. */
class SubTaskData(@JvmField var subTask: SubTask) {
    var swipedLeft = false
    var swipedRight = false
}
