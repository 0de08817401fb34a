/*
 * Untyped supplier: callers cast what get returns to the type they expect.
 */
package com.zalranix.takewith;

public interface WorkInitializerProvider {
    Object get();
}
