/*
 * Base row of the task lists. task must be assigned before it is read (lateinit), and subclasses
 * override the three open methods to act as section headers.
 */
package com.zalranix.takewith

import com.zalranix.takewith.datasource.db.table.Task

/**
 * Row of a task list: a task with its swipe and busy state, or, in a subclass, a section header.
 */
abstract class TaskItem {
    lateinit var task: Task
    @JvmField var content: Any? = null
    var groupId: Long = 0L
    var isUpdating = false
    var swipedLeft = false
    var swipedRight = false

    open fun isSectionHeader(): Boolean = false

    open fun getPayload(): Any? = null

    open fun getSectionId(): Long = 0L
}
