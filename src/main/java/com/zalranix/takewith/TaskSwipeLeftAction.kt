/*
 * Swipe result that calls the listener's item click once the slide animation ends, passing the row
 * and its group position. onCleanUp clears the listener, so any later call does nothing.
 */
package com.zalranix.takewith

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault

/**
 * Left swipe of a task row: the row slides back and the task's own action opens, the note
 * actions for a note and the date chooser for a task.
 */
class TaskSwipeLeftAction(
    private val item: TaskItem,
    private val groupPosition: Int,
    private var listener: TaskAdapterListener?,
) : SwipeResultActionDefault() {

    override fun onSlideAnimationEnd() {
        super.onSlideAnimationEnd()
        listener?.onTaskItemClicked(groupPosition, item)
    }

    override fun onCleanUp() {
        super.onCleanUp()
        listener = null
    }
}
