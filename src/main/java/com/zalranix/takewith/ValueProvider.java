/*
 * Declares a value source with a count, value type, getter and release.
 */
package com.zalranix.takewith;

public interface ValueProvider {
    int getCount();

    Class getValueType();

    void release();

    Object get();
}
