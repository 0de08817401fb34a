/*
 * Single-method interface, so a lambda can implement it.
 */
package com.zalranix.takewith;

/**
 * Copies length bytes of bytes from offset into a new array.
 */
public interface ByteRangeCopier {
    byte[] copyRange(byte[] bytes, int offset, int length);
}
