/*
 * Builds the date and time text of a task row from the task's start and optional end.
 * getDateTimeText decides for each end point whether the date and the time appear. format joins
 * the parts with a space and gives an empty string when both are off.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Date;

/** The date line of a task row. */
public final class TaskDateFormatter {

    /**
     * The task's start (and end, when it has a duration): the date is left out where the list
     * already shows it (the today screen, or lists grouped by date), the time where includeTime is
     * false or the day is a whole day. Null for a task without a start date.
     */
    public static String getDateTimeText(Context context, ScreenType screenType, GroupType groupType, Task task, boolean includeTime) {
        Date start = task.getStartDate();
        if (start == null) {
            return null;
        }
        boolean showDate = screenType != ScreenType.TODAY && groupType != GroupType.GROUP_BY_DATE;
        String text = format(context, start, showDate, includeTime && !task.getAllStartDateDay());
        Date end = task.getEndDate();
        if (task.getHasDuration() && end != null) {
            // The end shows its date whenever it falls on a different day from the start, even on
            // the today screen. For example, a start on Monday at 22:00 and an end on Tuesday at
            // 01:00 give the end its date.
            String endText = format(context, end, showDate || !DateUtils.startOfDay(start).equals(DateUtils.startOfDay(end)), includeTime && !task.getAllEndDateDay());
            if (!endText.isEmpty()) {
                // When the start text is empty (date hidden and whole-day start), the end stands
                // alone with no leading dash.
                text = text.isEmpty() ? endText : text + " - " + endText;
            }
        }
        return text;
    }

    private static String format(Context context, Date date, boolean showDate, boolean showTime) {
        String dateText = showDate ? DateUtils.formatDate(date) : "";
        if (!showTime) {
            return dateText;
        }
        String timeText = DateUtils.formatTime(date, context);
        return dateText.isEmpty() ? timeText : dateText + " " + timeText;
    }
}
