package com.zalranix.takewith

// Kotlin extension forms of the DateUtils helpers.

import java.util.Calendar
import java.util.Date

/** The date moved by the given number of days, in local time. */
fun Date.addDays(days: Int): Date = DateUtils.addDays(this, days)

/** Local midnight at the start of this date's day. */
fun Date.getStartOfDay(): Date = DateUtils.startOfDay(this)

/** The last millisecond (23:59:59.999) of this date's day, in local time. */
fun Date.getEndOfDay(): Date = DateUtils.endOfDay(this)

/** A calendar in the default time zone set to this date. */
fun Date.toCalendar(): Calendar = DateUtils.toCalendar(this)

/** Milliseconds since the epoch, as stored in the timestamp columns. */
fun Date.toTimestamp(): Long = DateUtils.toMillis(this)
