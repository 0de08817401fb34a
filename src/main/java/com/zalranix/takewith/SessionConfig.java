/*
 * Holds the maximum number of custom exception events, fixed at construction.
 */
package com.zalranix.takewith;

public final class SessionConfig {
    public final int maxCustomExceptionEvents;

    public SessionConfig(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
