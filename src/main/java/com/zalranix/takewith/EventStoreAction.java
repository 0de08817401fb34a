/*
 * An empty interface; implementers are recognised by type alone.
 */
package com.zalranix.takewith;

public interface EventStoreAction {
}
