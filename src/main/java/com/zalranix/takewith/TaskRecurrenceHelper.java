/*
 * Turns a task's start date, end date and recurrence type into RecurrenceRule rows, formats a
 * recurrence as a label, and picks the occurrence nearest a given date from a task's stored rules.
 * buildRules handles the fixed types itself. For a custom RRULE it parses the rule with
 * EventRecurrence, derives an end date, and hands monthly and yearly rules to expandRules. Each
 * rule also records the default time zone's offset and daylight-saving state at its start date.
 * findNextOccurrence reads the rules back from the task, gathers at most two candidate dates per
 * rule, and then chooses one of them.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.text.format.Time;

import com.appeaser.sublimepickerlibrary.recurrencepicker.EventRecurrence;
import com.appeaser.sublimepickerlibrary.recurrencepicker.EventRecurrenceFormatter;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;

public final class TaskRecurrenceHelper {
    /**
     * Supplies the Resources passed to the recurrence formatter for custom rules.
     */
    public final Context context;

    /**
     * Its localizedContext must be set before formatRecurrence formats a custom rule, or that call
     * throws.
     */
    public final LocalizedContextHolder localizer;

    public TaskRecurrenceHelper(Context context, SyncPreferences preferences, LocalizedContextHolder localizer) {
        this.context = context;
        this.localizer = localizer;
    }

    /**
     * Returns null when there is no start date, when the type has ordinal 0 (no repetition), or
     * when a custom type (ordinal 5) has no rule string. Other types return the localized string
     * for their titleRes. The custom case parses the RRULE, anchors it at the start instant and
     * lets EventRecurrenceFormatter build the sentence.
     */
    public final String formatRecurrence(RecurrenceType2 recurrenceType, String recurrenceRule, Date startRecurrenceDate) {
        Intrinsics.checkNotNullParameter(recurrenceType, "recurrenceType");
        if (startRecurrenceDate != null) {
            int ordinal = recurrenceType.ordinal();
            if (ordinal == 0) return null;
            if (ordinal != 5) {
                AppComponent appComponent = App.appComponent;
                return App.getLocalizedString(UserSession.getCurrent(), recurrenceType.titleRes);
            }
            if (recurrenceRule != null) {
                long startDate = startRecurrenceDate.getTime();
                EventRecurrence mEventRecurrence = new EventRecurrence();
                mEventRecurrence.parse(recurrenceRule);
                Time mTime = new Time();
                mTime.set(startDate);
                // The start is attached to the parsed rule before formatting, so the formatter
                // works from this task's own start instant.
                mEventRecurrence.startDate = mTime;

                Context localizedContext = localizer.localizedContext;
                // An unset localizedContext raises an uninitialized-property exception instead of
                // returning a label.
                if (localizedContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localizedContext");
                    throw null;
                }
                // The localized context supplies the wording, and the Resources come from the
                // plain context held by this helper.
                return EventRecurrenceFormatter.getRepeatString(localizedContext, context.getResources(), mEventRecurrence);
            }
        }
        return null;
    }

    /**
     * Returns a new list, which is empty when the task has no start date. A fixed type yields one
     * rule, except that weekly, monthly and yearly tasks spanning more than one day get one rule
     * per day. For custom types the count depends on the RRULE frequency and its BYDAY list. An
     * ordinal outside 0 to 5 throws NoWhenBranchMatchedException.
     */
    public static ArrayList buildRules(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        ArrayList recurrenceRules = new ArrayList();
        Date startTaskDate = task.getStartDate();
        if (startTaskDate != null) {
            Date startDate = task.getStartDate();
            Intrinsics.checkNotNull(startDate);
            Date endDate = task.getEndDate();
            // Normalising to the start of the day makes every rule's repeatStart a midnight,
            // whatever time of day the task begins.
            startDate = DateUtils.startOfDay(startDate);
            // Without an end date the task is treated as a one-day span that ends at the end of
            // its start day.
            Date repeatEnd = endDate != null ? DateUtils.endOfDay(endDate) : DateUtils.endOfDay(task.getStartDate());

            // dayDiff decides below whether weekly, monthly and yearly tasks need one rule for
            // each covered day.
            int dayDiff = DateUtils.daysBetween(startDate, repeatEnd);

            long millis = startDate.getTime();

            TimeZone defaultTimeZone = TimeZone.getDefault();
            // getOffset includes any daylight-saving shift in force at that instant, so a zone one
            // hour ahead of UTC that is in summer time with one hour of DST gives 7,200,000 ms.
            int timezoneOffset = defaultTimeZone.getOffset(millis);

            defaultTimeZone = TimeZone.getDefault();
            // getDSTSavings is the zone's DST amount, for example 3,600,000 ms, or 0 for a zone
            // without DST. It is stored unchanged on every rule.
            int daylightOffset = defaultTimeZone.getDSTSavings();

            defaultTimeZone = TimeZone.getDefault();
            boolean isUsingDaylight = defaultTimeZone.useDaylightTime();

            boolean isInDaylight = DateUtils.isInDaylightTime(startDate);

            // The base rule carries the zone values for the start date. Branches that build
            // per-day rules leave it unused and create fresh rules instead.
            RecurrenceRule baseRecurrenceRule = new RecurrenceRule(task.getId());
            baseRecurrenceRule.setRepeatStart(startDate);

            baseRecurrenceRule.setTimezoneOffset(timezoneOffset);
            baseRecurrenceRule.setDaylightOffset(daylightOffset);
            baseRecurrenceRule.setUseDaylightTime(isUsingDaylight);
            baseRecurrenceRule.setInDaylightTime(isInDaylight);

            // Cases follow the RecurrenceType2 ordinal. Each case adds its own rules, and nothing
            // further is added after the switch.
            int count;
            switch (task.getRecurrenceType().ordinal()) {
                // no repetition
                case 0 -> {
                    // A non-repeating task gets a single rule with no interval, ending at the end
                    // of its last day.
                    baseRecurrenceRule.setRepeatEnd(repeatEnd);
                    recurrenceRules.add(baseRecurrenceRule);
                }
                // every day
                case 1 -> {
                    // The fixed repeating types carry no end of their own, so the rule ends at
                    // DateUtils.farFutureDate of the current time.
                    baseRecurrenceRule.setRepeatEnd(DateUtils.farFutureDate(new Date()));
                    // It is a fixed millisecond step, not a calendar day, so across a
                    // daylight-saving change an occurrence can drift by the DST amount.
                    baseRecurrenceRule.setRepeatInterval(DateUtils.DAY_MILLIS);
                    recurrenceRules.add(baseRecurrenceRule);
                }
                // every week
                case 2 -> {
                    // When dayDiff exceeds 1, the task gets one weekly rule for each of dayDiff
                    // consecutive days from startDate. For example, dayDiff 3 from a Monday yields
                    // rules starting Monday, Tuesday and Wednesday, each repeating weekly.
                    if (dayDiff > 1) {
                        Calendar currentRepeatDate = Calendar.getInstance();
                        currentRepeatDate.setTime(startDate);

                        count = dayDiff;
                        // The progression runs from 1 to count inclusive and only counts
                        // iterations; nextInt discards the index.
                        IntIterator it = new IntProgression(1, count, 1).iterator();

                        while (it.hasNext()) {
                            it.nextInt();
                            Date repeatDate = currentRepeatDate.getTime();
                            repeatDate = DateUtils.startOfDay(repeatDate);
                            RecurrenceRule mRecurrenceRule = new RecurrenceRule(task.getId());

                            mRecurrenceRule.setRepeatStart(repeatDate);
                            mRecurrenceRule.setRepeatEnd(DateUtils.farFutureDate(new Date()));
                            // 604,800,000 ms is 7 × 86,400,000, one week as a fixed millisecond
                            // step.
                            mRecurrenceRule.setRepeatInterval(604800000L);

                            millis = repeatDate.getTime();

                            defaultTimeZone = TimeZone.getDefault();
                            // The offset is read again for each day, because a DST change inside
                            // the span gives later days a different offset.
                            timezoneOffset = defaultTimeZone.getOffset(millis);
                            mRecurrenceRule.setTimezoneOffset(timezoneOffset);

                            mRecurrenceRule.setDaylightOffset(daylightOffset);

                            mRecurrenceRule.setUseDaylightTime(isUsingDaylight);

                            defaultTimeZone = TimeZone.getDefault();
                            // A day in a zone without DST is never marked as being in daylight
                            // time.
                            isInDaylight = defaultTimeZone.useDaylightTime() && defaultTimeZone.inDaylightTime(repeatDate);
                            mRecurrenceRule.setInDaylightTime(isInDaylight);

                            recurrenceRules.add(mRecurrenceRule);
                            // Calendar.DATE steps by calendar day and keeps the local time of day,
                            // and each step is normalised to midnight again above.
                            currentRepeatDate.add(Calendar.DATE, 1);
                        }
                    } else {
                        // With dayDiff of 1 or less, a single base rule repeats weekly from the
                        // start day. Its zone fields are recomputed here from the same startDate,
                        // so they equal the values set earlier.
                        baseRecurrenceRule.setRepeatEnd(DateUtils.farFutureDate(new Date()));
                        baseRecurrenceRule.setRepeatInterval(604800000L);

                        millis = startDate.getTime();

                        defaultTimeZone = TimeZone.getDefault();
                        timezoneOffset = defaultTimeZone.getOffset(millis);
                        baseRecurrenceRule.setTimezoneOffset(timezoneOffset);

                        baseRecurrenceRule.setDaylightOffset(daylightOffset);

                        baseRecurrenceRule.setUseDaylightTime(isUsingDaylight);
                        isInDaylight = DateUtils.isInDaylightTime(startDate);
                        baseRecurrenceRule.setInDaylightTime(isInDaylight);

                        recurrenceRules.add(baseRecurrenceRule);
                    }
                }
                // every month
                case 3 -> {
                    // Monthly rules have no interval and pin the day of month instead, with one
                    // rule per covered day when dayDiff exceeds 1.
                    if (dayDiff > 1) {
                        Calendar currentRepeatDate = Calendar.getInstance();
                        currentRepeatDate.setTime(startDate);

                        count = dayDiff;
                        IntIterator it = new IntProgression(1, count, 1).iterator();

                        while (it.hasNext()) {
                            it.nextInt();
                            Date repeatDate = currentRepeatDate.getTime();
                            repeatDate = DateUtils.startOfDay(repeatDate);
                            RecurrenceRule mRecurrenceRule = new RecurrenceRule(task.getId());

                            mRecurrenceRule.setRepeatStart(repeatDate);
                            mRecurrenceRule.setRepeatEnd(DateUtils.farFutureDate(new Date()));
                            // The day comes from the calendar cursor, so a span from March 30 with
                            // dayDiff 4 pins days 30, 31, 1 and 2.
                            mRecurrenceRule.setRepeatDay(DateUtils.dayOfMonth(currentRepeatDate.getTime()));

                            millis = repeatDate.getTime();

                            defaultTimeZone = TimeZone.getDefault();
                            timezoneOffset = defaultTimeZone.getOffset(millis);
                            mRecurrenceRule.setTimezoneOffset(timezoneOffset);

                            mRecurrenceRule.setDaylightOffset(daylightOffset);

                            mRecurrenceRule.setUseDaylightTime(isUsingDaylight);

                            defaultTimeZone = TimeZone.getDefault();
                            isInDaylight = defaultTimeZone.useDaylightTime() && defaultTimeZone.inDaylightTime(repeatDate);
                            mRecurrenceRule.setInDaylightTime(isInDaylight);

                            recurrenceRules.add(mRecurrenceRule);
                            currentRepeatDate.add(Calendar.DATE, 1);
                        }
                    } else {
                        baseRecurrenceRule.setRepeatEnd(DateUtils.farFutureDate(new Date()));
                        // A single monthly rule pins the start's day of month, for example 15 for
                        // a task starting on the 15th.
                        baseRecurrenceRule.setRepeatDay(DateUtils.dayOfMonth(startDate));

                        millis = startDate.getTime();

                        defaultTimeZone = TimeZone.getDefault();
                        timezoneOffset = defaultTimeZone.getOffset(millis);
                        baseRecurrenceRule.setTimezoneOffset(timezoneOffset);

                        baseRecurrenceRule.setDaylightOffset(daylightOffset);

                        baseRecurrenceRule.setUseDaylightTime(isUsingDaylight);
                        isInDaylight = DateUtils.isInDaylightTime(startDate);
                        baseRecurrenceRule.setInDaylightTime(isInDaylight);

                        recurrenceRules.add(baseRecurrenceRule);
                    }
                }
                // every year
                case 4 -> {
                    // Yearly rules pin both a month and a day, with one pair per covered day when
                    // dayDiff exceeds 1.
                    if (dayDiff > 1) {
                        Calendar currentRepeatDate = Calendar.getInstance();
                        currentRepeatDate.setTime(startDate);

                        count = dayDiff;
                        IntIterator it = new IntProgression(1, count, 1).iterator();

                        while (it.hasNext()) {
                            it.nextInt();
                            Date repeatDate = currentRepeatDate.getTime();
                            repeatDate = DateUtils.startOfDay(repeatDate);
                            RecurrenceRule mRecurrenceRule = new RecurrenceRule(task.getId());

                            mRecurrenceRule.setRepeatStart(repeatDate);
                            mRecurrenceRule.setRepeatEnd(DateUtils.farFutureDate(new Date()));

                            Calendar resultCal = Calendar.getInstance();
                            resultCal.setTime(currentRepeatDate.getTime());
                            // Calendar.MONTH is zero-based, so a March date stores 2.
                            mRecurrenceRule.setRepeatMonth(resultCal.get(Calendar.MONTH));

                            mRecurrenceRule.setRepeatDay(DateUtils.dayOfMonth(currentRepeatDate.getTime()));

                            millis = repeatDate.getTime();

                            defaultTimeZone = TimeZone.getDefault();
                            timezoneOffset = defaultTimeZone.getOffset(millis);
                            mRecurrenceRule.setTimezoneOffset(timezoneOffset);

                            mRecurrenceRule.setDaylightOffset(daylightOffset);

                            mRecurrenceRule.setUseDaylightTime(isUsingDaylight);

                            defaultTimeZone = TimeZone.getDefault();
                            isInDaylight = defaultTimeZone.useDaylightTime() && defaultTimeZone.inDaylightTime(repeatDate);
                            mRecurrenceRule.setInDaylightTime(isInDaylight);

                            recurrenceRules.add(mRecurrenceRule);
                            currentRepeatDate.add(Calendar.DATE, 1);
                        }
                    } else {
                        baseRecurrenceRule.setRepeatEnd(DateUtils.farFutureDate(new Date()));
                        Calendar resultCal = Calendar.getInstance();
                        resultCal.setTime(startDate);
                        // A task starting on 15 March stores month 2 and day 15.
                        baseRecurrenceRule.setRepeatMonth(resultCal.get(Calendar.MONTH));
                        baseRecurrenceRule.setRepeatDay(DateUtils.dayOfMonth(startDate));

                        millis = startDate.getTime();

                        defaultTimeZone = TimeZone.getDefault();
                        timezoneOffset = defaultTimeZone.getOffset(millis);
                        baseRecurrenceRule.setTimezoneOffset(timezoneOffset);

                        baseRecurrenceRule.setDaylightOffset(daylightOffset);

                        baseRecurrenceRule.setUseDaylightTime(isUsingDaylight);
                        isInDaylight = DateUtils.isInDaylightTime(startDate);
                        baseRecurrenceRule.setInDaylightTime(isInDaylight);

                        recurrenceRules.add(baseRecurrenceRule);
                    }
                }
                // custom RRULE string
                case 5 -> {
                    // The raw start instant anchors the parsed RRULE, not the midnight-normalised
                    // startDate.
                    long repeatStart = task.getStartDate().getTime();

                    String currentRecurrenceRule = task.getRecurrenceRule();
                    // A custom type needs a rule string, and a null one fails this check.
                    Intrinsics.checkNotNull(currentRecurrenceRule);
                    EventRecurrence mRecurrence = new EventRecurrence();
                    mRecurrence.parse(currentRecurrenceRule);

                    Time mTimeStart = new Time();
                    mTimeStart.set(repeatStart);

                    mRecurrence.startDate = mTimeStart;

                    Date customRepeatEnd = null;
                    // The rule's end comes from UNTIL first, then from COUNT, and otherwise lies
                    // far in the future.
                    if (mRecurrence.until != null) {
                        Time mTimeUntil = new Time();
                        // The UNTIL text is parsed by Time, and the resulting instant becomes the
                        // end of the rule.
                        mTimeUntil.parse(mRecurrence.until);
                        customRepeatEnd = new Date(mTimeUntil.toMillis(false));
                    } else if (mRecurrence.count > 0) {
                        Date DateUntil;

                        // An INTERVAL of 0, meaning none was given, counts as 1. With COUNT=3 and
                        // INTERVAL=2 the span is 6 units of the frequency, so a monthly rule
                        // starting 10 January ends on 10 July.
                        if (mRecurrence.interval != 0) {
                            count = mRecurrence.count * mRecurrence.interval;
                        } else {
                            count = mRecurrence.count * 1;
                        }

                        int freq = mRecurrence.freq;
                        if (freq == EventRecurrence.YEARLY) {
                            Calendar mCal = Calendar.getInstance();
                            mCal.setTime(task.getStartDate());
                            mCal.add(Calendar.YEAR, count);
                            DateUntil = mCal.getTime();
                            Intrinsics.checkNotNullExpressionValue(DateUntil, "getTime(...)");
                        } else if (freq == EventRecurrence.MONTHLY) {
                            Calendar mCal = Calendar.getInstance();
                            mCal.setTime(task.getStartDate());
                            // Calendar.add clamps the day, so 31 January plus one month lands on
                            // the last day of February.
                            mCal.add(Calendar.MONTH, count);
                            DateUntil = mCal.getTime();
                            Intrinsics.checkNotNullExpressionValue(DateUntil, "getTime(...)");
                        } else if (freq == EventRecurrence.WEEKLY) {
                            Calendar mCal = Calendar.getInstance();
                            mCal.setTime(task.getStartDate());
                            mCal.add(Calendar.WEEK_OF_YEAR, count);
                            DateUntil = mCal.getTime();
                            Intrinsics.checkNotNullExpressionValue(DateUntil, "getTime(...)");
                        } else if (freq == EventRecurrence.DAILY) {
                            DateUntil = DateUtils.addDays(task.getStartDate(), count);
                        } else {
                            // Only yearly, monthly, weekly and daily rules can get an end from
                            // COUNT; any other frequency throws.
                            throw new RuntimeException(CalendarUtils2.concatIntString(mRecurrence.freq,
                                    "Not available Recurrence freq: "));
                        }

                        customRepeatEnd = DateUntil;
                    } else {
                        // With neither UNTIL nor COUNT the rule is open-ended, like the fixed
                        // types.
                        customRepeatEnd = DateUtils.farFutureDate(new Date());
                    }

                    switch (mRecurrence.freq) {
                        case EventRecurrence.DAILY -> {
                            // A daily custom rule repeats every interval × DAY_MILLIS, so
                            // INTERVAL=3 gives three days. With no INTERVAL the repeat interval is
                            // left unset.
                            baseRecurrenceRule.setRepeatEnd(customRepeatEnd);

                            if (mRecurrence.interval != 0)
                                baseRecurrenceRule.setRepeatInterval(mRecurrence.interval * DateUtils.DAY_MILLIS);
                            recurrenceRules.add(baseRecurrenceRule);
                        }
                        case EventRecurrence.WEEKLY -> {
                            // one rule per selected week day
                            int[] byDay = mRecurrence.byday;
                            Intrinsics.checkNotNullExpressionValue(byDay, "byday");
                            for (int day : byDay) {
                                RecurrenceRule mRecurrenceRule = new RecurrenceRule(task.getId());

                                // Each weekday rule starts at the midnight start date and shares
                                // the end computed above. An empty BYDAY list adds no rule.
                                mRecurrenceRule.setRepeatStart(startDate);
                                mRecurrenceRule.setRepeatEnd(customRepeatEnd);

                                if (mRecurrence.interval != 0)
                                    mRecurrenceRule.setRepeatInterval(mRecurrence.interval * 604800000L);
                                // day2CalendarDay maps the RRULE day constant to Calendar's
                                // DAY_OF_WEEK numbering, which findNextOccurrence later sets on a
                                // Calendar.
                                mRecurrenceRule.setRepeatWeekDay(EventRecurrence.day2CalendarDay(day));

                                millis = startDate.getTime();

                                defaultTimeZone = TimeZone.getDefault();
                                timezoneOffset = defaultTimeZone.getOffset(millis);
                                mRecurrenceRule.setTimezoneOffset(timezoneOffset);

                                mRecurrenceRule.setDaylightOffset(daylightOffset);

                                mRecurrenceRule.setUseDaylightTime(isUsingDaylight);

                                defaultTimeZone = TimeZone.getDefault();
                                isInDaylight = defaultTimeZone.useDaylightTime() && defaultTimeZone.inDaylightTime(startDate);
                                mRecurrenceRule.setInDaylightTime(isInDaylight);

                                recurrenceRules.add(mRecurrenceRule);
                            }
                        }
                        case EventRecurrence.MONTHLY -> {
                            // Monthly and yearly custom rules are expanded by expandRules into
                            // rules that pin explicit dates.
                            List currentRecurrenceRules = expandRules(task, startDate, customRepeatEnd, mRecurrence);
                            recurrenceRules.addAll(currentRecurrenceRules);
                        }
                        case EventRecurrence.YEARLY -> {
                            List currentRecurrenceRules = expandRules(task, startDate, customRepeatEnd, mRecurrence);
                            recurrenceRules.addAll(currentRecurrenceRules);
                        }
                        default -> {
                            throw new RuntimeException(CalendarUtils2.concatIntString(mRecurrence.freq,
                                    "Not available Recurrence freq: "));
                        }
                    }
                }
                default -> {
                    // Reached only for an ordinal outside 0 to 5.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }

        return recurrenceRules;
    }

    /**
     * Builds up to 20 rules for a monthly or yearly RRULE by moving a calendar cursor from
     * startDate toward endDate. With INTERVAL above 1, each step pins an exact year and month and
     * then moves the cursor by the interval. With INTERVAL of 1 or less, one rule pins only the
     * day (monthly) or the month and day (yearly), and the loop stops. An empty list results when
     * startDate is not before endDate, and any other frequency throws.
     */
    public static ArrayList expandRules(Task task, Date startDate, Date endDate, EventRecurrence mRecurrence) {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // The zone-wide DST values are read once here; the values for each date are read inside
        // the loop.
        int daylightOffset = defaultTimeZone.getDSTSavings();

        defaultTimeZone = TimeZone.getDefault();
        boolean isUsingDaylight = defaultTimeZone.useDaylightTime();

        ArrayList recurrenceRules = new ArrayList();

        Calendar cal = Calendar.getInstance();
        // currentDate is never advanced, so every rule's repeatStart, offset and daylight flag
        // describe startDate. Only cal moves.
        Date currentDate = startDate;
        cal.setTime(currentDate);

        boolean canAdd = true;
        // The loop stops at the 20-rule cap, when the cursor reaches endDate, or when a branch or
        // the duplicate check clears canAdd.
        while (canAdd && recurrenceRules.size() < 20 && cal.getTime().before(endDate)) {
            RecurrenceRule mRecurrenceRule = new RecurrenceRule(task.getId());

            mRecurrenceRule.setRepeatStart(currentDate);
            mRecurrenceRule.setRepeatEnd(endDate);

            long millis = currentDate.getTime();

            defaultTimeZone = TimeZone.getDefault();
            int timezoneOffset = defaultTimeZone.getOffset(millis);
            mRecurrenceRule.setTimezoneOffset(timezoneOffset);

            mRecurrenceRule.setDaylightOffset(daylightOffset);

            mRecurrenceRule.setUseDaylightTime(isUsingDaylight);

            defaultTimeZone = TimeZone.getDefault();
            boolean isInDaylight = defaultTimeZone.useDaylightTime() && defaultTimeZone.inDaylightTime(currentDate);

            mRecurrenceRule.setInDaylightTime(isInDaylight);

            switch (mRecurrence.freq) {
                case EventRecurrence.MONTHLY -> {
                    if (mRecurrence.interval > 1) {
                        // The year and month are pinned from the cursor before it moves.
                        mRecurrenceRule.setRepeatYear(cal.get(Calendar.YEAR));
                        mRecurrenceRule.setRepeatMonth(cal.get(Calendar.MONTH));

                        // A BYDAY list pins the nth weekday of the month from its first entry and
                        // that entry's ordinal, so 2TU gives week 2 and Calendar's Tuesday.
                        // Otherwise the cursor's day of month is pinned.
                        if (mRecurrence.byday != null && mRecurrence.byday.length != 0) {
                            int weekNumber = mRecurrence.bydayNum[0];
                            int[] repeatBy = mRecurrence.byday;
                            int repeatByValue = repeatBy[0];
                            int weekDay = EventRecurrence.day2CalendarDay(repeatByValue);
                            mRecurrenceRule.setRepeatWeek(weekNumber);
                            mRecurrenceRule.setRepeatWeekDay(weekDay);
                        } else {
                            mRecurrenceRule.setRepeatDay(cal.get(Calendar.DAY_OF_MONTH));
                        }
                        // The interval is split into whole years and remaining months: INTERVAL=14
                        // adds 1 year then 2 months, and INTERVAL=5 adds 5 months.
                        int repeatFor = (int) Math.floor(mRecurrence.interval / 12d);
                        if (repeatFor > 0) {
                            cal.add(Calendar.YEAR, repeatFor);
                            repeatFor = mRecurrence.interval - repeatFor * 12;
                            cal.add(Calendar.MONTH, repeatFor);
                        } else {
                            cal.add(Calendar.MONTH, mRecurrence.interval);
                        }
                    } else {
                        // With an interval of 1 or less, one rule pinned only to the day of month
                        // stands for every month, so no further rules are built.
                        mRecurrenceRule.setRepeatDay(cal.get(Calendar.DAY_OF_MONTH));
                        canAdd = false;
                    }
                }
                case EventRecurrence.YEARLY -> {
                    if (mRecurrence.interval > 1) {
                        mRecurrenceRule.setRepeatYear(cal.get(Calendar.YEAR));
                        mRecurrenceRule.setRepeatMonth(cal.get(Calendar.MONTH));
                        mRecurrenceRule.setRepeatDay(cal.get(Calendar.DAY_OF_MONTH));
                        // With INTERVAL=2, the rules pin every second year from the start year
                        // until endDate or the 20-rule cap.
                        cal.add(Calendar.YEAR, mRecurrence.interval);
                    } else {
                        // An interval of 1 or less leaves the year open, so one month-and-day rule
                        // stands for every year.
                        mRecurrenceRule.setRepeatMonth(cal.get(Calendar.MONTH));
                        mRecurrenceRule.setRepeatDay(cal.get(Calendar.DAY_OF_MONTH));
                        canAdd = false;
                    }
                }
                default -> {
                    throw new RuntimeException(CalendarUtils2.concatIntString(mRecurrence.freq,
                            "Not available Recurrence freq: "));
                }
            }

            // contains relies on RecurrenceRule equality. A rule equal to one already listed ends
            // the loop without being added.
            if (!recurrenceRules.contains(mRecurrenceRule)) {
                recurrenceRules.add(mRecurrenceRule);
            } else {
                canAdd = false;
            }
        }

        // Logs the count and each rule, then returns the rules in the order they were built.
        Logger.debug(CalendarUtils2.concatIntString(recurrenceRules.size(), "RecurrenceListSize: "));
        Iterator itr = recurrenceRules.iterator();
        while (itr.hasNext()) {
            RecurrenceRule mRecurrenceRule = (RecurrenceRule) itr.next();
            Logger.debug(mRecurrenceRule.toString());
        }

        return recurrenceRules;
    }

    /**
     * Chooses the task occurrence to report for date from the task's stored rules. Each rule adds
     * at most two candidates: one resolved in date's period and one a step later, or only its end
     * day once date is past that end. The sorted candidates yield date itself if present, else the
     * earliest later candidate, else the latest earlier one. date must not be null, because it is
     * dereferenced for every rule.
     */
    public static Date findNextOccurrence(Task task, Date date) {
        Intrinsics.checkNotNullParameter(task, "task");
        RecurrenceType2 recurrenceType = task.getRecurrenceType();
        Iterable recurrenceRules = task.getRecurrenceRules();
        Date startTaskDate = task.getStartDate();

        List recurrenceDateList = new ArrayList();
        for (Object rule : recurrenceRules) {
            RecurrenceRule recurrenceRule = (RecurrenceRule) rule;

            Date repeatEnd = recurrenceRule.getRepeatEnd();
            // An ended rule adds only the start of its repeatEnd day, so it can still be returned
            // as the latest date when nothing later exists.
            if (repeatEnd != null && date.after(repeatEnd)) {
                Date currentDate = DateUtils.startOfDay(repeatEnd);
                recurrenceDateList.add(currentDate);
            } else {
                Date startDate = recurrenceRule.getRepeatStart();
                // A rule without a start, or a task without one, adds no candidate.
                if (startDate != null && startTaskDate != null) {
                    // Custom rules that pin calendar fields are resolved here. Custom rules
                    // flagged as interval-only, and all other types, use the branch below.
                    if (recurrenceType == RecurrenceType2.CUSTOM && !recurrenceRule.getRepeatIntervalOnly()) {
                        // Any field the rule does not pin keeps date's value, including its time
                        // of day.
                        Calendar nextRepeatDate = DateUtils.toCalendar(date);

                        if (recurrenceRule.getRepeatYear() != null) {
                            Number repeatYear = recurrenceRule.getRepeatYear();
                            int year = repeatYear.intValue();
                            nextRepeatDate.set(Calendar.YEAR, year);
                        }
                        if (recurrenceRule.getRepeatMonth() != null) {
                            Number repeatMonth = recurrenceRule.getRepeatMonth();
                            int month = repeatMonth.intValue();
                            nextRepeatDate.set(Calendar.MONTH, month);
                        }
                        if (recurrenceRule.getRepeatWeek() != null) {
                            Number repeatWeek = recurrenceRule.getRepeatWeek();
                            int week = repeatWeek.intValue();
                            nextRepeatDate.set(Calendar.WEEK_OF_MONTH, week);
                        }
                        if (recurrenceRule.getRepeatWeekDay() != null) {
                            Number repeatWeekDay = recurrenceRule.getRepeatWeekDay();
                            int weekDay = repeatWeekDay.intValue();
                            nextRepeatDate.set(Calendar.DAY_OF_WEEK, weekDay);
                        }
                        // Calendar resolves conflicting fields by the most recently set ones, so a
                        // pinned day of month wins over a pinned week and weekday.
                        if (recurrenceRule.getRepeatDay() != null) {
                            Number repeatDay = recurrenceRule.getRepeatDay();
                            int day = repeatDay.intValue();
                            nextRepeatDate.set(Calendar.DAY_OF_MONTH, day);
                        }

                        // A candidate is kept only if it is not already listed and, when the rule
                        // has an end, lies strictly before that end.
                        if (!recurrenceDateList.contains(nextRepeatDate.getTime())) {
                            if (repeatEnd == null || (repeatEnd != null && nextRepeatDate.getTime().before(repeatEnd)))
                                recurrenceDateList.add(nextRepeatDate.getTime());
                        }

                        // A stored interval is added in milliseconds to the resolved date to give
                        // the second candidate.
                        if (recurrenceRule.getRepeatInterval() != null) {
                            long repeatInterval = recurrenceRule.getRepeatInterval();
                            long nextInterval = nextRepeatDate.getTimeInMillis() + repeatInterval;
                            nextRepeatDate.setTimeInMillis(nextInterval);
                        } else {
                            Number repeatYear = recurrenceRule.getRepeatYear();
                            Number repeatMonth = null;
                            Number repeatWeek = null;
                            Number repeatWeekDay = null;
                            Number repeatDay = null;

                            // With no interval, the step is chosen from the coarsest pinned field:
                            // month pinned means yearly, week or day means monthly, and weekday
                            // means weekly. A pinned year adds no step.
                            if (repeatYear == null) {
                                repeatMonth = recurrenceRule.getRepeatMonth();

                                if (repeatMonth != null) {
                                    nextRepeatDate.add(Calendar.YEAR, 1);
                                } else {
                                    repeatWeek = recurrenceRule.getRepeatWeek();
                                    if (repeatWeek != null) {
                                        nextRepeatDate.add(Calendar.MONTH, 1);
                                    } else {
                                        repeatWeekDay = recurrenceRule.getRepeatWeekDay();
                                        if (repeatWeekDay != null) {
                                            nextRepeatDate.add(Calendar.WEEK_OF_YEAR, 1);
                                        } else {
                                            repeatDay = recurrenceRule.getRepeatDay();
                                            if (repeatDay != null) {
                                                nextRepeatDate.add(Calendar.MONTH, 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The stepped date passes the same new-and-before-end filter as the first
                        // candidate.
                        if (!recurrenceDateList.contains(nextRepeatDate.getTime())) {
                            if (repeatEnd == null || (repeatEnd != null && nextRepeatDate.getTime().before(repeatEnd)))
                                recurrenceDateList.add(nextRepeatDate.getTime());
                        }
                    } else {
                        Long repeatInterval = recurrenceRule.getRepeatInterval();

                        // A stored interval gives evenly spaced occurrences, counted from the
                        // task's start day but anchored at the rule's own repeatStart.
                        if (repeatInterval != null) {
                            // Both dates are taken to local midnight, so the time of day does not
                            // change the count.
                            long diff = DateUtils.toLocalMillis(DateUtils.startOfDay(date)) - DateUtils.toLocalMillis(DateUtils.startOfDay(startTaskDate));
                            // A date before the task's start counts as zero elapsed time, which
                            // selects the first occurrence.
                            if (diff <= 0) diff = 0;
                            // With an interval of 86,400,000 ms and a date 3 days after the start,
                            // diff is 259,200,000 and repeatCount is 3, so the candidates are the
                            // start plus 3 days and the start plus 4 days.
                            int repeatCount = (int) Math.floor(diff / (double) repeatInterval);
                            long nextRepeat = DateUtils.toLocalMillis(startDate) + (repeatCount * repeatInterval);
                            Date nextRepeatDate = new Date(nextRepeat);
                            // The offset of the calendar's zone at that instant is then
                            // subtracted; in a zone two hours ahead (7,200,000 ms) the candidate
                            // moves two hours earlier.
                            TimeZone nextRepeatTimeZone = DateUtils.toCalendar(nextRepeatDate).getTimeZone();
                            long nextRepeatZoneTime = nextRepeatTimeZone.getOffset(nextRepeatDate.getTime());
                            nextRepeat = nextRepeatDate.getTime() - nextRepeatZoneTime;
                            nextRepeatDate = new Date(nextRepeat);
                            if (!recurrenceDateList.contains(nextRepeatDate)) {
                                if (repeatEnd == null || (repeatEnd != null && nextRepeatDate.before(repeatEnd)))
                                    recurrenceDateList.add(nextRepeatDate);
                            }

                            // The second candidate lies one interval after the first.
                            nextRepeat = DateUtils.toLocalMillis(startDate) + (repeatCount * repeatInterval) + repeatInterval;
                            nextRepeatDate = new Date(nextRepeat);
                            nextRepeatTimeZone = DateUtils.toCalendar(nextRepeatDate).getTimeZone();
                            nextRepeatZoneTime = nextRepeatTimeZone.getOffset(nextRepeatDate.getTime());
                            nextRepeat = nextRepeatDate.getTime() - nextRepeatZoneTime;
                            nextRepeatDate = new Date(nextRepeat);
                            if (!recurrenceDateList.contains(nextRepeatDate)) {
                                if (repeatEnd == null || (repeatEnd != null && nextRepeatDate.before(repeatEnd)))
                                    recurrenceDateList.add(nextRepeatDate);
                            }
                        } else {
                            // Rules without an interval, such as fixed monthly and yearly rules,
                            // pin their calendar fields on date and then step once according to
                            // the task's type.
                            Calendar nextRepeatDate = DateUtils.toCalendar(date);

                            if (recurrenceRule.getRepeatYear() != null) {
                                Number repeatYear = recurrenceRule.getRepeatYear();
                                int year = repeatYear.intValue();
                                nextRepeatDate.set(Calendar.YEAR, year);
                            }
                            if (recurrenceRule.getRepeatMonth() != null) {
                                Number repeatMonth = recurrenceRule.getRepeatMonth();
                                int month = repeatMonth.intValue();
                                nextRepeatDate.set(Calendar.MONTH, month);
                            }
                            if (recurrenceRule.getRepeatWeek() != null) {
                                Number repeatWeek = recurrenceRule.getRepeatWeek();
                                int week = repeatWeek.intValue();
                                nextRepeatDate.set(Calendar.WEEK_OF_MONTH, week);
                            }
                            if (recurrenceRule.getRepeatWeekDay() != null) {
                                Number repeatWeekDay = recurrenceRule.getRepeatWeekDay();
                                int weekDay = repeatWeekDay.intValue();
                                nextRepeatDate.set(Calendar.DAY_OF_WEEK, weekDay);
                            }
                            if (recurrenceRule.getRepeatDay() != null) {
                                Number repeatDay = recurrenceRule.getRepeatDay();
                                int day = repeatDay.intValue();
                                nextRepeatDate.set(Calendar.DAY_OF_MONTH, day);
                            }

                            if (!recurrenceDateList.contains(nextRepeatDate.getTime())) {
                                if (repeatEnd == null || (repeatEnd != null && nextRepeatDate.getTime().before(repeatEnd)))
                                    recurrenceDateList.add(nextRepeatDate.getTime());
                            }

                            // The step follows the task's type: ordinal 4 adds a year, 3 a month,
                            // 2 a week and 1 a day. Any other ordinal adds no step, so the second
                            // candidate equals the first and is not added again.
                            switch (recurrenceType.ordinal()) {
                                // every year
                                case 4 -> {
                                    nextRepeatDate.add(Calendar.YEAR, 1);
                                }
                                // every month
                                case 3 -> {
                                    nextRepeatDate.add(Calendar.MONTH, 1);
                                }
                                // every week
                                case 2 -> {
                                    nextRepeatDate.add(Calendar.WEEK_OF_MONTH, 1);
                                }
                                // every day
                                case 1 -> {
                                    nextRepeatDate.add(Calendar.DATE, 1);
                                }
                                default -> {
                                    break;
                                }
                            }

                            if (!recurrenceDateList.contains(nextRepeatDate.getTime())) {
                                if (repeatEnd == null || (repeatEnd != null && nextRepeatDate.getTime().before(repeatEnd)))
                                    recurrenceDateList.add(nextRepeatDate.getTime());
                            }
                        }
                    }
                }
            }
        }

        // The list is sorted with ListSortComparator(14); the TreeSet below orders dates by their
        // natural order for the ceiling and floor search.
        recurrenceDateList = CollectionUtils.sortedWith(new ListSortComparator(14), recurrenceDateList);
        // An exact match means date is itself an occurrence.
        int indexDateList = recurrenceDateList.indexOf(date);

        if (indexDateList != -1) {
            return (Date) recurrenceDateList.get(indexDateList);
        } else {
            TreeSet treeSet = new TreeSet(recurrenceDateList);
            // ceiling is the earliest candidate at or after date. floor is used only when no
            // candidate is later, and gives the latest one before date. With no candidates at all,
            // both are null.
            Date ceil = (Date) treeSet.ceiling(date);
            if (ceil != null) return ceil;

            Date floor = (Date) treeSet.floor(date);
            Intrinsics.checkNotNullExpressionValue(floor, "let(...)");
            return floor;
        }
    }
}
