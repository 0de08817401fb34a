/*
 * Abstract, so never instantiated itself; it only republishes SharedHolder.sharedInstance.
 */
package com.zalranix.takewith;

/** Defaults: the one shared default value. */
public abstract class SchedulerDefaults {
    public static final DefaultHolderValue defaultValue = SharedHolder.sharedInstance;
}
