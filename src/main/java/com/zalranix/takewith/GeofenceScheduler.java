/*
 * Enqueues the today-places worker as unique work under one fixed name, so repeated calls never
 * stack up separate runs.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zalranix.takewith.workers.TodayPlacesSchedulerWorker;

/** Registers the geofences of today's places again, through TodayPlacesSchedulerWorker. */
public final class GeofenceScheduler {
    /**
     * The unique-work key; a request queued under an old name would not be replaced by one queued
     * under a new name.
     */
    public static final String WORK_NAME = "TodayPlacesScheduler";

    public final Context context;
    public final LocationHelper helper;
    public final WorkManager workManager;

    public GeofenceScheduler(Context context, LocationHelper helper, WorkManager workManager) {
        this.context = context;
        this.helper = helper;
        this.workManager = workManager;
    }

    public final void reschedule() {
        // REPLACE cancels any pending or running request with this name and queues the fresh one,
        // so the newest call always wins.
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(TodayPlacesSchedulerWorker.class));
    }
}
