/*
 * Mixing in SubTaskActionListener and View.OnClickListener lets one owner receive every adapter
 * callback. SwipeRightAction calls onTaskDoneToggled or the sub-task toggle on it.
 */
package com.zalranix.takewith

import android.view.View

/** Owner of a TaskGroupAdapter: its row and view clicks, swipes and the state its moves save to. */
interface TaskAdapterListener : SubTaskActionListener, View.OnClickListener {
    val adapter: TaskGroupAdapter

    val viewModel: SearchFilterController

    fun onItemClick(view: View, position: Int)

    fun onTaskDoneToggled(taskData: TaskItem)

    fun onTaskItemClicked(position: Int, data: TaskItem)

    fun relocateTask(taskItem: TaskItem)
}
