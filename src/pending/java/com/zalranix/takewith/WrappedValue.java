/*
 * Wraps any object, null included, comparing wrapped values with Intrinsics.areEqual and hashing
 * null as 0. toString prints an ErrorValue as is and any other value as "Value(x)". NO_VALUE is
 * one shared NullValue instance.
 */
package com.zalranix.takewith;

public final class WrappedValue {

    public static final NullValue NO_VALUE = new NullValue();
    public final Object value;

    public WrappedValue(Object obj) {
        this.value = obj;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WrappedValue) {
            return Intrinsics.areEqual(value, ((WrappedValue) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public String toString() {
        if (value instanceof ErrorValue) {
            return value.toString();
        }
        return "Value(" + value + ')';
    }
}
