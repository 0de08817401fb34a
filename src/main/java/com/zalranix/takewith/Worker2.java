/*
 * Abstract RxJava Scheduler.Worker subtype that adds no members of its own.
 */
package com.zalranix.takewith;

import io.reactivex.Scheduler;

public abstract class Worker2 extends Scheduler.Worker {
}
