/*
 * Abstract one-method mapper whose toString shows its simple class name, '@', and its hexadecimal
 * identity hash.
 */
package com.zalranix.takewith;

public abstract class Mapper {
    public abstract Object map(Object any);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
