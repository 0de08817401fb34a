package com.zalranix.takewith;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.EnqueueRunnable;

/** Writes the work of a continuation, with its parents, to WorkManager's database. */
public final class ContinuationUtils {
    public static final String TAG = "WM-EnqueueRunnable";

    /** True when the enqueued work needs the schedulers to run afterwards. */
    public static boolean process(WorkContinuationImpl continuation) {
        return new EnqueueRunnable(continuation).addToDatabase();
    }
}
