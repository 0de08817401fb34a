// Stand-in for com.appeaser.sublimepickerlibrary.recurrencepicker.EventRecurrenceFormatter
// (sublimepicker library, not served): describes a recurrence rule in words, such as
// "Every 2 weeks on Monday, Wednesday; 5 times" (the library's own texts can't be had, so the words
// are English, with day and month names in the context's language).
package com.appeaser.sublimepickerlibrary.recurrencepicker;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.text.format.Time;

import java.text.DateFormatSymbols;
import java.util.Date;

public class EventRecurrenceFormatter {

    private static final String[] UNITS = {"second", "minute", "hour", "day", "week", "month", "year"};
    private static final String[] EVERY = {"Every second", "Every minute", "Hourly", "Daily", "Weekly", "Monthly", "Yearly"};

    public static String getRepeatString(Context context, Resources r, EventRecurrence recurrence) {
        if (recurrence.freq < EventRecurrence.SECONDLY || recurrence.freq > EventRecurrence.YEARLY) {
            return null;
        }
        int unit = recurrence.freq - 1;
        StringBuilder text = new StringBuilder(recurrence.interval > 1
                ? "Every " + recurrence.interval + " " + UNITS[unit] + "s"
                : EVERY[unit]);
        if (recurrence.freq == EventRecurrence.WEEKLY && recurrence.byday != null && recurrence.byday.length > 0) {
            String[] weekdays = new DateFormatSymbols(r.getConfiguration().getLocales().get(0)).getWeekdays();
            text.append(" on ");
            for (int i = 0; i < recurrence.byday.length; i++) {
                if (i > 0) {
                    text.append(", ");
                }
                text.append(weekdays[EventRecurrence.day2CalendarDay(recurrence.byday[i])]);
            }
        }
        if (recurrence.until != null) {
            Time until = new Time();
            until.parse(recurrence.until);
            text.append("; until ").append(DateFormat.getDateFormat(context).format(new Date(until.toMillis(false))));
        } else if (recurrence.count > 0) {
            text.append("; ").append(recurrence.count).append(recurrence.count == 1 ? " time" : " times");
        }
        return text.toString();
    }
}
