package com.zalranix.takewith;

/**
 * Declares a fetcher that checks whether it handles a model and builds a KeyedRequest for a width,
 * height and context.
 */
public interface Fetcher {
    boolean canHandle(Object model);

    KeyedRequest fetch(Object model, int width, int height, InvocationContext context);

}
