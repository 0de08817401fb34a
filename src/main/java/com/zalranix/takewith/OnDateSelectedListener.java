/*
 * All three arguments and the result are untyped, so implementations cast them.
 */
package com.zalranix.takewith;

/** Receives the moment picked in a date or time dialog: the date, whether all-day, its DateType. */
public interface OnDateSelectedListener {
    Object onDateSelected(Object date, Object allDay, Object dateType);
}
