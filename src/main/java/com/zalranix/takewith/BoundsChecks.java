/*
 * Holds one static guard for a byte range within a sized array or buffer.
 */
package com.zalranix.takewith;

/**
 * Range checks of byte arrays and buffers.
 */
public final class BoundsChecks {
    /**
     * Throws ArrayIndexOutOfBoundsException unless offset and byteCount lie within size.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values gives a negative result when either is negative, catching both in
        // one test; size - offset avoids the overflow that offset + byteCount could hit. With size
        // 10 and offset 4, byteCount 6 passes and 7 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
