/*
 * Supplies an object on demand through get, returned untyped.
 */
package com.zalranix.takewith;

public interface EventUploaderProvider {
    Object get();
}
