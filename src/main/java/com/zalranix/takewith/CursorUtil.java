/*
 * Prepares tasks read by a query for display against a chosen day. resolveDoneState gives each
 * task a done state, either the joined one or a new one, and applyDates moves a repeating task's
 * dates onto the selected day or onto its done state's day. applyDates reads the done state from
 * the task, so without a selected day it must run after that state has been set on the task.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Calendar;
import java.util.Date;

/** Done-state and date helpers applied to the tasks that a task query has read. */
public final class CursorUtil {

    /**
     * The done state the query joined, if any; otherwise a new one for the task, dated to the
     * start of the selected day, or, without a selected day, to the next occurrence from today for
     * a repeating task and to today for any other task.
     */
    public static DoneState resolveDoneState(Task task, DoneState doneState, TaskRecurrenceHelper recurrenceSource, Date date) {
        if (doneState != null) {
            return doneState;
        }
        // Midnight today in the default zone is the starting point for finding a repeating task's
        // next occurrence and the state date of any other task.
        Date today = DateUtils.startOfDay(new Date());
        Date stateDate;
        if (date != null) {
            stateDate = DateUtils.startOfDay(date);
        } else if (task.isRepeated() && !task.getRecurrenceRules().isEmpty()) {
            stateDate = TaskRecurrenceHelper.findNextOccurrence(task, today);
        } else {
            stateDate = today;
        }
        return new DoneState(task.getId(), stateDate);
    }

    /**
     * Moves a repeating task's start to the selected day (without one, to the day of its done
     * state), keeping the time of day; the end keeps its distance from the start. Tasks that do
     * not repeat or have no start keep their dates.
     */
    public static void applyDates(Task task, Date date) {
        Date start = task.getStartDate();
        DoneState doneState = task.getDoneState();
        // Without a selected day and without a done state there is no day to move to, so the dates
        // stay as they are.
        if (!task.isRepeated() || start == null || (date == null && doneState == null)) {
            return;
        }
        Date day = date != null ? date : doneState.stateDate;
        Calendar startCalendar = DateUtils.toCalendar(start);
        Calendar calendar = DateUtils.toCalendar(day);
        // Only the time-of-day fields come from the old start; year, month and day remain those of
        // the target day.
        calendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, startCalendar.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, startCalendar.get(Calendar.MILLISECOND));
        Date newStart = calendar.getTime();
        Date end = task.getEndDate();
        if (end != null) {
            // The end shifts by the old duration in milliseconds, not by its own time of day: a
            // 09:30 start and 11:00 end become 09:30 and 11:00 on the new day, and an end past
            // midnight stays past midnight.
            task.setEndDate(new Date(newStart.getTime() + (end.getTime() - start.getTime())));
        }
        task.setStartDate(newStart);
    }
}
