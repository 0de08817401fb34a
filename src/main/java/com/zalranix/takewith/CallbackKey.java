/*
 * Equal keys name the same listener object with an equal type string.
 */
package com.zalranix.takewith;

/** Identifies a held listener by identity and type (ListenerHolder.ListenerKey). */
public final class CallbackKey {
    public final Object listener;
    public final String listenerType;

    public CallbackKey(Object listener, String listenerType) {
        this.listener = listener;
        this.listenerType = listenerType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CallbackKey)) {
            return false;
        }
        CallbackKey other = (CallbackKey) o;
        // Reference equality on the listener, matched by identityHashCode in hashCode, keeps two
        // equal but distinct listeners apart. listenerType must be non-null here and in hashCode.
        return listener == other.listener && listenerType.equals(other.listenerType);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + listenerType.hashCode();
    }
}
