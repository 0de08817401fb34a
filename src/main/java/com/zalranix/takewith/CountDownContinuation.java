package com.zalranix.takewith;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

/** Counts a latch down once a task is done, whatever its outcome. */
public final class CountDownContinuation implements Continuation {
    public final CountDownLatch latch;
    public final int kind;

    public CountDownContinuation(CountDownLatch latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        latch.countDown();
        return null;
    }
}
