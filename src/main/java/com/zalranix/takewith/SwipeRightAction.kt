/*
 * Carries the swiped row into the swipe library and reports a done toggle to the listener once the
 * slide-back animation finishes. The item's runtime type decides whether the task callback or the
 * sub-task callback is used.
 */
package com.zalranix.takewith

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault

/**
 * Right swipe of a task or sub-task row: the row slides back and its done state is toggled once
 * the slide ends.
 */
class SwipeRightAction private constructor(
    private val item: Any,
    val groupPosition: Int,
    val childPosition: Int,
    private var listener: TaskAdapterListener?,
) : SwipeResultActionDefault() {

    /**
     * A task row has no child, so childPosition is -1.
     */
    constructor(item: TaskItem, groupPosition: Int, listener: TaskAdapterListener) :
        this(item, groupPosition, -1, listener)

    constructor(item: SubTaskData, groupPosition: Int, childPosition: Int, listener: TaskAdapterListener) :
        this(item as Any, groupPosition, childPosition, listener)

    override fun onSlideAnimationEnd() {
        super.onSlideAnimationEnd()
        if (item is SubTaskData) {
            listener?.onSubTaskDoneToggled(item)
        } else {
            listener?.onTaskDoneToggled(item as TaskItem)
        }
    }

    override fun onCleanUp() {
        super.onCleanUp()
        // Dropping the listener keeps a finished action from holding its owner, and the ?. calls
        // above then do nothing if a slide ends after clean-up.
        listener = null
    }
}
