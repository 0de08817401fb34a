/*
 * Groups dropped-event records under one log source name; the list reference is stored as passed
 * in, and DEFAULT_COUNT is the constant 0.
 */
package com.zalranix.takewith;

import java.util.List;

public final class LogEventGroup {
    public static final int DEFAULT_COUNT = 0;
    public final String logSource;
    public final List logEventDropped;

    public LogEventGroup(String logSource, List logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
