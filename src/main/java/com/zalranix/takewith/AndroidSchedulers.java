/*
 * Creates one Handler on the main Looper when the class loads; mainThread always returns that same
 * scheduler.
 */
package com.zalranix.takewith;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread scheduler: posts its work to the main Looper.
 */
public final class AndroidSchedulers {
    public static final LooperScheduler mainScheduler = new LooperScheduler(new Handler(Looper.getMainLooper()));

    public static LooperScheduler mainThread() {
        return mainScheduler;
    }
}
