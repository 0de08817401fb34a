/*
 * Exposes a single shared default holder value as a constant.
 */
package com.zalranix.takewith;

public abstract class Constants {

    public static final DefaultHolderValue defaultInstance = SchedulerDefaults.defaultValue;
}
