/*
 * Groups a stored event with its row id and TransportContext; all three fields are set once, in
 * the constructor.
 */
package com.zalranix.takewith;

/** An event with its row id and destination. */
public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventRecord event;

    public PersistedEvent(long id, TransportContext transportContext, EventRecord event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
