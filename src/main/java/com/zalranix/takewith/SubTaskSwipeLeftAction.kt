/*
 * Result of a left swipe. onPerformAction marks the row as swiped left, onSlideAnimationEnd
 * reports the removal once the row has slid out, and onCleanUp drops the listener.
 */
package com.zalranix.takewith

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection

/** Left swipe of a sub-task row: the row stays swiped out and the sub-task is removed. */
class SubTaskSwipeLeftAction(
    private val item: SubTaskData,
    private val groupPosition: Int,
    private val childPosition: Int,
    private var listener: TaskAdapterListener?,
) : SwipeResultActionMoveToSwipedDirection() {

    override fun onPerformAction() {
        super.onPerformAction()
        item.swipedLeft = true
    }

    override fun onSlideAnimationEnd() {
        super.onSlideAnimationEnd()
        listener?.onSubTaskRemoved(item)
    }

    override fun onCleanUp() {
        super.onCleanUp()
        // After the listener is cleared, a later animation end reports nothing, because of the
        // safe call.
        listener = null
    }
}
