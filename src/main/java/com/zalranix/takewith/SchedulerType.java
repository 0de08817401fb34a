/*
 * Abstract RxJava Scheduler subtype that adds no members of its own.
 */
package com.zalranix.takewith;

import io.reactivex.Scheduler;

public abstract class SchedulerType extends Scheduler {
}
