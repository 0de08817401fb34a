package com.zalranix.takewith;

/**
 * Holds one State reference, which is fixed once constructed.
 */
public final class StateHolder {
    public final State state;

    public StateHolder(State state) {
        this.state = state;
    }
}
