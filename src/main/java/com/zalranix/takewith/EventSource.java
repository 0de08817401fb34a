package com.zalranix.takewith;

/**
 * A source of events that a listener can be attached to.
 */
public interface EventSource {
}
