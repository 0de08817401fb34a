/*
 * Writes analytics messages to the Android log under one shared "FA" tag, at three fixed
 * priorities: verbose, warn and error. The channels differ only in priority, and each call builds
 * a single line from a message and one to three values in their string form.
 */
package com.zalranix.takewith;

import android.util.Log;

/** Log of analytics, by level. */
public final class MeasurementLog {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel error = new Channel(Log.ERROR);

    /** One log level of analytics; messages stay in the device log. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        /**
         * The value comes after a colon, and through string concatenation a null prints as "null".
         */
        public void logValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void logPair(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ", " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ", " + first + ", " + second + ", " + third);
        }
    }
}
