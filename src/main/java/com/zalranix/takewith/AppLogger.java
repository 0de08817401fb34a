/*
 * Both methods pass the message unchanged to the Logger method of the same name.
 */
package com.zalranix.takewith;

/** Debug log lines of the reminder and planner code. */
public final class AppLogger {

    public static void debug(String message) {
        Logger.debug(message);
    }

    public static void log(String message) {
        Logger.log(message);
    }
}
