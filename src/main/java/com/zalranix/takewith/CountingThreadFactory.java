package com.zalranix.takewith;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Thread factory that numbers the threads of the continuation executor with a counter. */
public final class CountingThreadFactory implements ThreadFactory {
    public final AtomicLong count;

    public CountingThreadFactory(AtomicLong count) {
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setName("awaitEvenIfOnMainThread task continuation executor" + count.getAndIncrement());
        return thread;
    }
}
