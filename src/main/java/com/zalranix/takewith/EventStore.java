/*
 * Marker interface with no methods; only the type itself is used.
 */
package com.zalranix.takewith;

public interface EventStore {
}
