/*
 * Checks that a task on a custom FREQ=MONTHLY rule, started 15 January and looked up from 20
 * January, comes back on 15 February. The rules come from buildRules and are stored on the task
 * before findNextOccurrence runs, and both dates are cut to the start of the day.
 */
package com.zalranix.takewith;

import static org.junit.Assert.assertEquals;

import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The next date of a repeating task, as ticking it done looks it up. */
@RunWith(RobolectricTestRunner.class)
public class TaskRecurrenceHelperTest {
    /**
     * Every date falls in the same year at 09:00 local time; month takes a Calendar constant,
     * where JANUARY is 0.
     */
    private static Date day(int month, int dayOfMonth) {
        return new GregorianCalendar(2027, month, dayOfMonth, 9, 0).getTime();
    }

    @Test
    public void aCustomMonthlyTaskDoneAfterItsDayComesBackOnThatDayNextMonth() {
        Task task = new Task();
        task.setStartDate(day(Calendar.JANUARY, 15));
        task.setRecurrenceType(RecurrenceType2.CUSTOM);
        task.setRecurrenceRule("FREQ=MONTHLY");
        task.setRecurrenceRules(TaskRecurrenceHelper.buildRules(task));
        Date next = TaskRecurrenceHelper.findNextOccurrence(task, day(Calendar.JANUARY, 20));
        assertEquals(DateUtils.startOfDay(day(Calendar.FEBRUARY, 15)), DateUtils.startOfDay(next));
    }
}
