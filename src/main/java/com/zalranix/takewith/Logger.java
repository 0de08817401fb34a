/*
 * A process-wide singleton that passes every message to each registered logger, in insertion
 * order. The static helpers only fix the priority: the debug and info variants pass no throwable,
 * and the error variants forward it. With no loggers installed, every call does nothing.
 */
package com.zalranix.takewith;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The app's logging facade: every line goes to the loggers installed in instance.loggers. */
public final class Logger {
    public static final Logger instance = new Logger();

    /**
     * Each element must be an ActivityListener, because dispatch casts it.
     */
    public final List loggers = new ArrayList();

    public static void log(String message) {
        instance.dispatch(Log.DEBUG, message, null);
    }

    public static void d(String message) {
        instance.dispatch(Log.DEBUG, message, null);
    }

    public static void debug(String message) {
        instance.dispatch(Log.DEBUG, message, null);
    }

    public static void logDebug(String message) {
        instance.dispatch(Log.DEBUG, message, null);
    }

    public static void info(String message) {
        instance.dispatch(Log.INFO, message, null);
    }

    public static void logInfo(String message) {
        instance.dispatch(Log.INFO, message, null);
    }

    public static void logError(Throwable throwable, String message) {
        instance.dispatch(Log.ERROR, message, throwable);
    }

    public static void error(Throwable throwable, String message) {
        instance.dispatch(Log.ERROR, message, throwable);
    }

    public final void dispatch(int priority, String message, Throwable throwable) {
        // A logger that throws stops the loop, so later loggers miss that line.
        for (Object logger : loggers) {
            ((ActivityListener) logger).log(priority, message, throwable);
        }
    }
}
