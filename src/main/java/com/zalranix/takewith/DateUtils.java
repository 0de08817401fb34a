/*
 * Static helpers built on java.util Date and Calendar, in the device's default time zone and
 * locale unless a method says otherwise. They cover day boundaries, day arithmetic, the reminder
 * scheduling window, all-day conversion between UTC and local days, formatting, and a few
 * unrelated tasks: dp to px, URL parsing, the date chooser intent and timing a block. Every method
 * that returns a Date builds a new one and leaves its argument untouched; dateWith is the
 * exception, as it changes the calendar passed in.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

/** The app's date, time and size helpers (not android.text.format.DateUtils). */
public final class DateUtils {
    /**
     * Equals 86,400,000. daysBetween divides by it and rounds, so days of 23 or 25 hours still
     * count as one.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /** How far ahead an open-ended repetition reaches, in years. */
    public static final int FAR_FUTURE_YEARS = 10;

    public static Calendar toCalendar(Date date) {
        // A new Calendar is created in the default zone and locale on each call, so callers can
        // change it without affecting anyone else.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date endOfDay(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The last millisecond of the day, leaving no gap before the next day's startOfDay.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static Date todayDate() {
        return startOfDay(new Date());
    }

    public static Date yesterdayDate() {
        return addDays(todayDate(), -1);
    }

    /** First moment of the reminder scheduling window: the start of yesterday, like the today-tasks worker's range. */
    public static Date scheduleWindowStart() {
        return yesterdayDate();
    }

    /** Last moment of the reminder scheduling window: the end of the sixth day after yesterday (seven days in all). */
    public static Date scheduleWindowEnd() {
        // Yesterday plus six days is five days after today, so the window runs from yesterday's
        // midnight to the end of that fifth day.
        return endOfDay(addDays(yesterdayDate(), 6));
    }

    /** The calendar days from start to end, both counted (a span within one day counts 1). */
    public static int daysBetween(Date start, Date end) {
        // Both ends are first cut to midnight, so times of day don't matter, and the absolute
        // value makes the order of the arguments irrelevant.
        long diff = Math.abs(startOfDay(end).getTime() - startOfDay(start).getTime());
        // Rounding absorbs clock changes. Across a switch to summer time a day lasts 23 hours,
        // 23/24 rounds to 1, and with the +1 the result is 2. From today to today the difference
        // is 0, so the result is 1.
        return (int) Math.round(diff / (double) DAY_MILLIS) + 1;
    }

    public static boolean isInDaylightTime(Date date) {
        return TimeZone.getDefault().inDaylightTime(date);
    }

    public static Date normalizeDate(Date date) {
        return startOfDay(date);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = toCalendar(date);
        // Calendar.add carries into month and year, and it keeps the wall-clock time across a
        // daylight-saving change rather than adding fixed 24-hour days.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static Date add(Date date, int days) {
        return addDays(date, days);
    }

    /** time moved by offset milliseconds. */
    public static Date offsetDate(Date time, int offset) {
        // offset is an int of milliseconds, so it reaches at most about 24.8 days in either
        // direction.
        return new Date(time.getTime() + offset);
    }

    public static Date farFutureDate(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.YEAR, FAR_FUTURE_YEARS);
        return calendar.getTime();
    }

    /** Now, with the given Calendar fields set (field, value pairs). */
    public static Calendar calendarWith(int field1, int value1, int field2, int value2) {
        // All other fields keep the current moment's values, milliseconds included.
        Calendar calendar = Calendar.getInstance();
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar;
    }

    public static Date dateWith(Calendar calendar, int field1, int value1, int field2, int value2) {
        // Changes the calendar passed in, so the caller's calendar keeps these values afterwards.
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTime();
    }

    public static int dayOfMonth(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /** The wall-clock time of date in this time zone, as milliseconds. */
    public static long toLocalMillis(Date date) {
        // The offset includes daylight saving at that instant; at UTC+2 it adds 7,200,000.
        return date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
    }

    /** An all-day calendar event starts at UTC midnight: the local start of that day. */
    public static Date toAllDayStart(Date date) {
        // The day is read in UTC because the stored instant is UTC midnight. Read locally west of
        // UTC, that instant falls on the evening before: at UTC−5 it is 19:00 on the previous
        // local day.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(date);
        Calendar local = Calendar.getInstance();
        // clear() zeroes the time fields and milliseconds, so the set below gives local midnight
        // of that year, month and day.
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local.getTime();
    }

    /** An all-day calendar event ends at the UTC midnight after it: the local end of its last day. */
    public static Date toAllDayEnd(Date date) {
        // Given the exclusive UTC midnight after the event, the local start of that next day minus
        // one millisecond is 23:59:59.999 on the event's last day.
        return new Date(toAllDayStart(date).getTime() - 1L);
    }

    /** The days from start on, count of them. */
    public static List<Date> generateDays(Date start, int count) {
        ArrayList<Date> days = new ArrayList<>();
        // Each day is counted from start through addDays, so each one keeps start's time of day; a
        // count of zero or less gives an empty list.
        for (int i = 0; i < count; i++) {
            days.add(addDays(start, i));
        }
        return days;
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    public static String formatTime(Date date, boolean use24HourFormat) {
        // Uses the 24-hour form with leading-zero hours, or otherwise the 12-hour form with an
        // AM/PM marker; a new formatter is built on each call.
        return new SimpleDateFormat(use24HourFormat ? "HH:mm" : "h:mm a", Locale.getDefault()).format(date);
    }

    public static String formatTime(Date date, Context context) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    public static String formatDateWithTime(Date date, boolean use24HourFormat) {
        return formatDate(date) + " " + formatTime(date, use24HourFormat);
    }

    public static String getDateString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatCount(int count, String prefix) {
        return prefix + count;
    }

    public static StringBuilder concatLongString(long value, String prefix) {
        return new StringBuilder(prefix).append(value);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's. At density 2.75, 16 dp becomes 44 px,
        // rounded to the nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Uri parseUrl(String url) {
        return Uri.parse(url);
    }

    /**
     * Date and time chooser for the task's dates, reminders and recurrence, as the edit screens
     * open it; the picker type, when given, goes along under "datePickerType".
     */
    public static android.content.Intent getDateChooserIntent(Context context, com.zalranix.takewith.datasource.db.table.Task task, DatePickerType datePickerType) {
        // A missing start or end date is passed as null rather than as a time.
        android.content.Intent intent = Intrinsics.createDateTimeIntent(context, task.getId(), task.getStartDate() != null ? task.getStartDate().getTime() : null,
                task.getEndDate() != null ? task.getEndDate().getTime() : null, task.getAllStartDateDay(), task.getAllEndDateDay(), task.getHasDuration(),
                (List) task.getReminders(), task.getRecurrenceType(), task.getRecurrenceRule());
        if (datePickerType != null) {
            intent.putExtra("datePickerType", datePickerType);
        }
        return intent;
    }

    /** How long block takes to run, in milliseconds. */
    public static double measureMillis(Function0 block) {
        long start = System.nanoTime();
        block.invoke();
        // nanoTime is monotonic, so changes to the wall clock don't distort the result, and
        // dividing by a million keeps fractions of a millisecond. If block throws, the exception
        // propagates and no time is returned.
        return (System.nanoTime() - start) / 1000000.0;
    }
}
