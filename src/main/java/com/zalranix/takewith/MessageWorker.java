/*
 * Runs Rx tasks on an Android Handler. Each task is wrapped in a HandlerTask and sent as a message
 * whose obj is this worker, so dispose can remove all of this worker's pending messages in one
 * call and leave other senders on the handler alone.
 */
package com.zalranix.takewith;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

/**
 * Worker of LooperScheduler: posts each task to the handler; dispose drops the tasks not yet run.
 */
public final class MessageWorker extends Worker2 {
    public final Handler handler;
    public volatile boolean disposed;

    public MessageWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return Disposables.disposed();
        }
        HandlerTask task = new HandlerTask(handler, run);
        Message message = Message.obtain(handler, task);
        message.obj = this;
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        // The flag is volatile and is checked again because dispose may run on another thread
        // between the first check and the send; the task is then removed so it does not run.
        if (disposed) {
            handler.removeCallbacks(task);
            return Disposables.disposed();
        }
        return task;
    }

    @Override
    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
