/*
 * Bytes are reached only through size and byteAt, both left to subclasses.
 */
package com.zalranix.takewith;

/**
 * Immutable byte sequence read by index.
 */
public abstract class ByteString2 {
    public abstract int size();

    public abstract byte byteAt(int index);
}
