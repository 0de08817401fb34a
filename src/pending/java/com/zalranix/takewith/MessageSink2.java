package com.zalranix.takewith;

public interface MessageSink2 {
    /**
     * Takes varargs, so a call may pass no events at all.
     */
    void reportEvents(ItemEvent... events);

    boolean isEnabled();

    void logMessage(String string);
}
