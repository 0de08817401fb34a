package com.zalranix.takewith;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

public abstract class MainThreadHolder {
    public static final HandlerExecutor mainExecutor;

    static {
        Looper mainLooper = Looper.getMainLooper();
        // Reading the field makes sure the schedulers class is initialized first.
        Scheduler scheduler = AndroidSchedulers.mainScheduler;
        // Bound to the main looper, so every task posted here runs on the UI thread.
        mainExecutor = new HandlerExecutor(new Handler(mainLooper), 1);
    }
}
