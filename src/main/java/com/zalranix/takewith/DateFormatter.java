/*
 * A new SimpleDateFormat is built on each call, in the default locale and zone, so no formatter
 * instance is shared between threads.
 */
package com.zalranix.takewith;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times with a date pattern. */
public final class DateFormatter {

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
