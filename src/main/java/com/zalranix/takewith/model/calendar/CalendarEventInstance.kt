/*
 * Pairs an event id with begin and end values, compared by value.
 */
package com.zalranix.takewith.model.calendar

data class CalendarEventInstance(
    val eventId: Long,
    val begin: Long,
    val end: Long,
)
