package com.zalranix.takewith;

/**
 * Shared helpers and constants.
 */
public final class CalendarUtils {
    /**
     * Marker a state store holds in place of null, meaning "no state".
     */
    public static final Marker NONE = new Marker() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    private CalendarUtils() {
    }
}
