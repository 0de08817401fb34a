package com.zalranix.takewith;

/**
 * Holds one store state, which is fixed once constructed.
 */
public final class StateHolder {
    public final VersionedItem state;

    public StateHolder(VersionedItem state) {
        this.state = state;
    }
}
