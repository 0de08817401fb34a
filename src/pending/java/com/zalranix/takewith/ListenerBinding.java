/*
 * Pairs a StateHolder2 with a StateListener and registers the listener on the holder as soon as
 * the binding is constructed.
 */
package com.zalranix.takewith;

public final class ListenerBinding {
    public final StateHolder2 source;
    public StateListener listener;

    public ListenerBinding(StateHolder2 statefulValue, StateListener listener) {
        this.source = statefulValue;
        this.listener = listener;
        statefulValue.bind(listener);
    }
}
