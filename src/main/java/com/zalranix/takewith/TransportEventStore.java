/*
 * An interface with no methods, used as the event store type that TransportJobScheduler takes.
 */
package com.zalranix.takewith;

public interface TransportEventStore {
}
