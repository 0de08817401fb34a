/*
 * A TaskResult whose get() always returns null.
 */
package com.zalranix.takewith;

/** Provider with no value. */
public final class ProvidedValue implements TaskResult {
    @Override
    public Object get() {
        return null;
    }
}
