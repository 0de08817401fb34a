/*
 * Contract with one no-argument method that returns an Object each time it is called.
 */
package com.zalranix.takewith;

/**
 * Creates a new value each time it is asked.
 */
public interface ValueFactory {
    Object createValue();
}
