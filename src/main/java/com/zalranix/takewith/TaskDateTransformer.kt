/*
 * Maps each emission to compact-calendar events. apply copies the calendar filter with this
 * object's date range, loads the matching tasks through repository's task repository, and wraps
 * each one that has a start date in an Event at that instant. repository is dereferenced with !!,
 * so all fields must be set before the first emission.
 */
package com.zalranix.takewith

import com.github.sundeepk.compactcalendarview.domain.Event
import com.zalranix.takewith.model.TaskFilter
import io.reactivex.functions.Function
import java.util.Date

/**
 * On each change of the task tables, loads the tasks starting between startDate and endDate and
 * turns each into a calendar mark of highlightColor on its start day.
 */
class TaskDateTransformer : Function<Any?, ArrayList<Event>> {
    @JvmField var startDate: Date? = null
    @JvmField var endDate: Date? = null
    @JvmField var repository: CategoryRepository? = null
    @JvmField var highlightColor: Int = 0

    override fun apply(trigger: Any): ArrayList<Event> {
        val filter = TaskFilter.getCalendarFilter().copy(startDate = startDate, endDate = endDate)
        val events = ArrayList<Event>()
        for (task in repository!!.taskRepository.loadTasks(filter)) {
            // Tasks without a start date produce no mark.
            val date = task.startDate ?: continue
            events.add(Event(highlightColor, date.time, task))
        }
        return events
    }
}
