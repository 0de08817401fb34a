/*
 * Creates four schedulers from tasks at class load and keeps two of them as primary and secondary;
 * the results of the other two calls are not stored.
 */
package com.zalranix.takewith;

import io.reactivex.Scheduler;

public abstract class StaticHandles {
    public static final Scheduler primary;
    public static final Scheduler secondary;

    static {
        ConcurrencyUtils.initScheduler(new SchedulerTask(3));
        primary = ConcurrencyUtils.initScheduler(new SchedulerTask(0));
        secondary = ConcurrencyUtils.initScheduler(new SchedulerTask(1));
        int settingsValue = SchedulerSettings.value;
        ConcurrencyUtils.initScheduler(new SchedulerTask(2));
    }
}
