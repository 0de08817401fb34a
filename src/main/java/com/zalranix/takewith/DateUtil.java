/*
 * Unlike DateUtils, whose methods return new Dates, setDay and addDays write their result back
 * into the Date passed in, so every holder of that instance sees the change.
 */
package com.zalranix.takewith;

import java.util.Calendar;
import java.util.Date;

/** Date helpers that change the given Date in place. */
public final class DateUtil {

    public static long getTime(Date date) {
        return date.getTime();
    }

    /** Moves date to the day of day, keeping its time of day. */
    public static void setDay(Date date, Date day) {
        Calendar target = DateUtils.toCalendar(date);
        Calendar source = DateUtils.toCalendar(day);
        target.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        date.setTime(target.getTimeInMillis());
    }

    public static void addDays(Date date, int days) {
        // The arithmetic is Calendar-based, so the wall-clock time survives a daylight-saving
        // change.
        date.setTime(DateUtils.addDays(date, days).getTime());
    }
}
