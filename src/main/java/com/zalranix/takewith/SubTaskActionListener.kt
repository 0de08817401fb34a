/*
 * Two callbacks, each given the SubTaskData row the user acted on.
 */
package com.zalranix.takewith

/** Receives the done toggle and removal of sub-task rows. */
interface SubTaskActionListener {
    fun onSubTaskDoneToggled(subTaskData: SubTaskData)

    fun onSubTaskRemoved(subTaskData: SubTaskData)
}
