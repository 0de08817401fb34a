/*
 * A one-method callback for code that needs new list instances on demand.
 */
package com.zalranix.takewith;

/**
 * Makes a new, empty list each time it is asked.
 */
public interface ListSupplier {
    Object createEmptyList();
}
