package com.zalranix.takewith;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public final class FlowTransform extends Observable {
    public final int mode;
    public final Observable upstream;
    public final Object payload;

    // mode 1 schedules the upstream subscription on the given scheduler
    public FlowTransform(Observable upstream, Object payload, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.payload = payload;
    }

    @Override
    public final void subscribeActual(Observer downstream) {
        // The mode decides how the payload is cast: modes 0 and 1 expect a Scheduler, any other
        // mode a mapper Function.
        switch (mode) {
            case 0:
                upstream.observeOn((Scheduler) payload).subscribe(downstream);
                return;
            case 1:
                upstream.subscribeOn((Scheduler) payload).subscribe(downstream);
                return;
            default:
                upstream.map((Function) payload).subscribe(downstream);
                return;
        }
    }
}
