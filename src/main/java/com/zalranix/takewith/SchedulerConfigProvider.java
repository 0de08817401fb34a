/*
 * Single-method supplier whose get returns an untyped object for callers to cast.
 */
package com.zalranix.takewith;

public interface SchedulerConfigProvider {
    Object get();
}
