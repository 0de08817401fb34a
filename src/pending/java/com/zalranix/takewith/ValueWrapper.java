/*
 * Holds one ValueData in a final field and delegates toString() to it.
 */
package com.zalranix.takewith;

public final class ValueWrapper {

    public final ValueData inner;

    public ValueWrapper(final ValueData original) {
        inner = original;
    }

    @Override
    public final String toString() {
        return inner.toString();
    }
}
