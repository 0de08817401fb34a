package com.zalranix.takewith;

import io.reactivex.Scheduler;

public final class FlowTransform extends Flow {
    public final int mode;
    public final Flow upstream;
    public final Object payload;

    // mode 1 schedules the upstream subscription on the given scheduler
    public FlowTransform(Flow upstream, Object payload, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.payload = payload;
    }

    @Override
    public final void subscribeActual(Disposable2 downstream) {
        // The mode decides how the payload is cast: modes 0 and 1 expect a TaskScheduler, any
        // other mode a ValueMapper.
        switch (mode) {
            case 0:
                ScheduledObserver scheduledObserver = new ScheduledObserver(downstream, (Scheduler) payload, 0);
                upstream.subscribe(scheduledObserver);
                return;
            case 1:
                Disposable disposable = new Disposable(downstream);
                // The downstream gets its disposable before the upstream is scheduled, so it can
                // cancel before the subscription runs.
                downstream.onSubscribe(disposable);
                DisposableSlot mapEmitter = (DisposableSlot) disposable.task;
                io.reactivex.disposables.Disposable poll = ((Scheduler) payload).scheduleDirect(new TaskRunnable(16, disposable, upstream));
                mapEmitter.getClass();
                // The scheduled handle goes into the slot held by the disposable, so disposing
                // downstream also cancels the pending task.
                DisposableUtils.replace(mapEmitter, poll);
                return;
            default:
                FunctionObserver functionObserver = new FunctionObserver(0, downstream, (ValueMapper) payload);
                upstream.subscribe(functionObserver);
                return;
        }
    }
}
