/*
 * Holds five mutable public fields alongside the atomic slot it inherits, and adds no methods of
 * its own.
 */
package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicReference;

/**
 * value is a plain field, separate from the atomic reference this class extends.
 */
public final class ValueHolder extends AtomicReference {
    public int flags;
    public float scale;
    public int index;
    public Object value;
    public Object next;
}
