/*
 * Adapts an Android Handler to the scheduler interface: workers post through the same Handler, and
 * a direct task is wrapped in a HandlerTask, sent to the Handler as a message and returned as the
 * Disposable.
 */
package com.zalranix.takewith;

import io.reactivex.disposables.Disposable;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class LooperScheduler extends SchedulerType {
    public final Handler handler;

    public LooperScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker2 createWorker() {
        return new MessageWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        HandlerTask task = new HandlerTask(handler, runnable);
        // A zero delay converted to milliseconds is still 0, so the task is queued to run as soon
        // as the Handler's looper reaches it.
        handler.sendMessageDelayed(Message.obtain(handler, task), timeUnit.toMillis(0L));
        return task;
    }
}
