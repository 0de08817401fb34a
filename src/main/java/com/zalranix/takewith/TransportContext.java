/*
 * Immutable apart from the contents of the extras array. withPriority builds a new context that
 * shares the same backend name and extras array and differs only in priority.
 */
package com.zalranix.takewith;

/** Destination of logged events: backend, extras and priority (datatransport TransportContext). */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final DeliveryPriority priority;

    public TransportContext(String backendName, byte[] extras, DeliveryPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public TransportContext withPriority(DeliveryPriority priority) {
        return new TransportContext(backendName, extras, priority);
    }
}
