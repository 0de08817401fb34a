package com.zalranix.takewith;

import android.util.Log;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

/** Stand-in for Firebase Crashlytics' handling of one uncaught exception on its queue: the crash is logged, no report is sent. */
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
