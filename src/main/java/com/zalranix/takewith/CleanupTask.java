package com.zalranix.takewith;

/**
 * An entry removal: owner holds the lock, entries the key-to-entry map, queue the keys in order.
 */
public final class CleanupTask {
    public Object owner;
    public Object entries;
    public Object queue;
}
