/*
 * Room stores each Date column as a nullable long through this pair; the two methods are exact
 * inverses, null included.
 */
package com.zalranix.takewith;

import java.util.Date;

/** Room type converter: a Date is stored as its epoch milliseconds, null as null. */
public final class DateConverter {

    public static Date fromTimestamp(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
