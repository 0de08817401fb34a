/*
 * Single-method callback whose implementers receive the change type alongside its snapshot.
 */
package com.zalranix.takewith;

/**
 * Receives each change of a watched collection with a snapshot of its items.
 */
public interface EventDispatcher {
    void dispatch(EventType type, Snapshot snapshot);
}
