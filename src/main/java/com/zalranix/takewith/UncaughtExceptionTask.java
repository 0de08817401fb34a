package com.zalranix.takewith;

import android.util.Log;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

/** Handles one uncaught exception on the crash reporting queue. */
public final class UncaughtExceptionTask implements Callable {
    public final CrashlyticsController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsSource settings;

    public UncaughtExceptionTask(CrashlyticsController controller, long timestamp, Throwable throwable, Thread thread, SettingsSource settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    /** The crash stays on the device: it is logged, and no report is sent. */
    @Override
    public Object call() {
        Log.e("FirebaseCrashlytics", "Uncaught exception in thread " + thread.getName(), throwable);
        return Tasks.forResult(null);
    }
}
