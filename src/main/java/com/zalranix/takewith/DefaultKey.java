/*
 * A key equal to any other DefaultKey, with a hash fixed by its class, that owns one KeyDispatcher
 * built in the constructor.
 */
package com.zalranix.takewith;

public final class DefaultKey {
    public final KeyDispatcher dispatcher;

    public DefaultKey() {
        int defaultValue = DispatcherDefaults.defaultValue;
        this.dispatcher = new KeyDispatcher(4, 0);
    }

    public final boolean equals(Object obj) {
        return obj instanceof DefaultKey;
    }

    public final int hashCode() {
        return DefaultKey.class.hashCode();
    }
}
