/*
 * Immutable wrapper of an untyped items object, fixed at construction.
 */
package com.zalranix.takewith;

/** The items an event reports, as DispatchUpdatesListener receives them. */
public final class Snapshot {
    public final Object items;

    public Snapshot(Object items) {
        this.items = items;
    }
}
