/*
 * A final subclass of IntValue that only passes its int up to the superclass constructor.
 */
package com.zalranix.takewith;

public final class TypedIntValue extends IntValue {
    public TypedIntValue(int value) {
        super(value);
    }
}
