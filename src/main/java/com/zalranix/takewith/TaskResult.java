/*
 * Supplies one object on demand through get.
 */
package com.zalranix.takewith;

public interface TaskResult {
    Object get();
}
