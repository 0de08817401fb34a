/*
 * Each command goes onto the handler's message queue and never runs inline, even when execute is
 * called on the handler's own thread. kind is stored but not read here.
 */
package com.zalranix.takewith;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Executor that posts each task to a Handler, so it runs on that handler's thread. */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    public HandlerExecutor(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
