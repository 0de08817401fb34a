/*
 * A no-argument function bound to a Worker, where kind picks the result. Kind 0 always throws
 * IllegalStateException. Any other kind runs worker.doWork() and returns its result.
 */
package com.zalranix.takewith;

import androidx.work.Worker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExpeditedWorkFunction extends Lambda implements Function0 {
    public final int kind;
    public final Worker worker;

    public ExpeditedWorkFunction(Worker worker, int i) {
        super(0);
        this.kind = i;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Worker worker = this.worker;
        switch (i) {
            case 0:
                // Dereferencing the worker first makes a null worker fail with
                // NullPointerException before the state error is thrown.
                worker.getClass();
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            default:
                return worker.doWork();
        }
    }
}
