/*
 * Contract for persisting a throwable with its thread, type and metadata.
 */
package com.zalranix.takewith;

public interface SessionEventWriter {
    void persistEvent(Throwable throwable, Thread thread, String type, EventMetadata metadata, boolean includeAllThreads);
}
