/*
 * Untyped supplier; callers cast what get returns.
 */
package com.zalranix.takewith;

public interface WorkSchedulerProvider {
    Object get();
}
