/*
 * Abstract base for a background work unit that keeps the WorkManager parameters and Android
 * context it was built with. Subclasses supply startWork and getForegroundInfo, each returning a
 * ListenableFuture, while state starts at -256 and stopped starts false.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseWorker {
    public final AtomicInteger state = new AtomicInteger(-256);

    public final WorkerParameters workerParams;
    public final Context context;
    public boolean stopped;


    public abstract ListenableFuture startWork();

    public abstract ListenableFuture getForegroundInfo();

    public BaseWorker(Context context, WorkerParameters workerParams) {
        this.context = context;
        this.workerParams = workerParams;
    }
}
