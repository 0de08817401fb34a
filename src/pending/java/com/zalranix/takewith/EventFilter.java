package com.zalranix.takewith;

/**
 * Filters item events and creates requests from an executor.
 */
public interface EventFilter {

    boolean accepts(ItemEvent event);

    RequestHandle createRequest(CallExecutor callExecutor);

    boolean rejects(ItemEvent event);
}
