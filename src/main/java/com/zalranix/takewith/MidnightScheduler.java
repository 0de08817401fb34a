/*
 * Schedules one unique WorkManager job named "Midnight" that runs MidnightWorker at the next local
 * midnight, and cancels the job by the same name. Because the work is unique by name, repeated
 * calls never queue a second run. The policy chosen by replace decides whether a pending run is
 * kept or replaced.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zalranix.takewith.workers.MidnightWorker;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Runs MidnightWorker when the next day begins, which sets the day's reminders and alarms again. */
public final class MidnightScheduler {
    public static final String WORK_NAME = "Midnight";

    public final Context context;
    public final WorkManager workManager;

    public MidnightScheduler(Context context, WorkManager workManager) {
        this.context = context;
        this.workManager = workManager;
    }

    /** replace: a pending run is moved to the coming midnight; otherwise it is kept. */
    public final void scheduleMidnight(boolean replace) {
        Calendar midnight = Calendar.getInstance();
        // Moves to the next day and then cuts the time to 00:00:00.000 in the default time zone;
        // called at 23:30 this gives a delay of 30 minutes, and called at 00:10 a delay of 23 h 50
        // min.
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MidnightWorker.class)
                .setInitialDelay(midnight.getTimeInMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build();
        workManager.enqueueUniqueWork(WORK_NAME, replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP, request);
    }

    public final void cancelMidnight(boolean replace) {
        workManager.cancelUniqueWork(WORK_NAME);
    }
}
