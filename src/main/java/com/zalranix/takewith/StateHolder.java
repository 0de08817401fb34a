package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds one store state, which is fixed once constructed.
 */
public final class StateHolder {
    public final VersionedItem state;

    /**
     * The state now held: the constructed one at first, then whatever compareAndSetState put.
     */
    public volatile Object current;
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "current");

    public StateHolder(VersionedItem state) {
        this.state = state;
        this.current = state;
    }
    /**
     * Replaces the held state only if it is still expected; returns whether it did.
     */
    public boolean compareAndSetState(Object expected, Object update) {
        return STATE.compareAndSet(this, expected, update);
    }
}
