/*
 * Exposes the MaterialCalendar attribute array for reading styled attributes; the private
 * constructor keeps the class from being instantiated.
 */
package com.zalranix.takewith;

/**
 * The attributes of a MaterialCalendar style, as R.styleable.MaterialCalendar lists them.
 */
public final class CalendarStyleable {
    public static final int[] ATTRS = R.styleable.MaterialCalendar;

    private CalendarStyleable() {
    }
}
