/*
 * Borrow-and-return contract for arrays, chosen by array class and size.
 */
package com.zalranix.takewith;

/**
 * Pool of arrays: acquire lends one of at least size, release gives it back.
 */
public interface StreamPool {
    Object acquire(Class arrayClass, int size);

    void release(Object array);
}
