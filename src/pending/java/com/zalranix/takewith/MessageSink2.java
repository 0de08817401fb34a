/*
 * Receives WorkSpec events, reports whether it is enabled, and logs text.
 */
package com.zalranix.takewith;

public interface MessageSink2 {
    void reportEvents(androidx.work.impl.model.WorkSpec... events);

    boolean isEnabled();

    void logMessage(String string);
}
