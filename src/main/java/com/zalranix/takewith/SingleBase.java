/*
 * Throws ArrayIndexOutOfBoundsException unless offset and byteCount are non-negative and the range
 * fits within size.
 */
package com.zalranix.takewith;

/** Bounds check for a byte range, as okio makes it (its own helper cannot be named from Java). */
public abstract class SingleBase {
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two is negative when either is. Comparing size - offset with byteCount avoids
        // summing offset and byteCount, which could overflow.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
