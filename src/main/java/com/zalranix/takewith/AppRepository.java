/*
 * Schedules one-off WorkManager jobs that reload the user and the user settings; this class
 * fetches nothing itself. Each job is queued under a fixed unique name with REPLACE, so a new
 * request cancels an unfinished job of the same name and only the latest one runs.
 */
package com.zalranix.takewith;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zalranix.takewith.workers.SyncUserSettingsWorker;
import com.zalranix.takewith.workers.SyncUserWorker;

/**
 * The app's account state on the server: refreshes the user (and with it the purchase state) and
 * the user settings through their workers, once the network is connected.
 */
public final class AppRepository {
    public final SyncPreferences preferences;
    public final SyncDao syncDao;
    public final ApiService api;
    public final DeviceInfo deviceInfo;
    public final CalendarTaskLoader calendarTaskLoader;
    public final NotificationUtils notificationUtils;
    public final WorkManager workScheduler;

    public AppRepository(SyncPreferences preferences, SyncDao syncDao, ApiService api, DeviceInfo deviceInfo, CalendarTaskLoader calendarTaskLoader, NotificationUtils notificationUtils, WorkManager workScheduler) {
        this.preferences = preferences;
        this.syncDao = syncDao;
        this.api = api;
        this.deviceInfo = deviceInfo;
        this.calendarTaskLoader = calendarTaskLoader;
        this.notificationUtils = notificationUtils;
        this.workScheduler = workScheduler;
    }

    /** Fetches the user again (after a purchase, so the upgrade shows). */
    public final void sync() {
        // Uses the unique name "SyncUser", so calling this again before the job finishes replaces
        // the earlier job instead of adding a second one.
        enqueue("SyncUser", SyncUserWorker.class);
    }

    /** Fetches the user settings again. */
    public final void refreshSettings() {
        enqueue("SyncUserSettings", SyncUserSettingsWorker.class);
    }

    /** Fetches the user and the user settings again. */
    public final void refreshAll() {
        // Queues two separate unique works, so the user job and the settings job run
        // independently, in no guaranteed order.
        sync();
        refreshSettings();
    }

    private void enqueue(String name, Class workerClass) {
        // Requires a connected network. Without one, the job waits in WorkManager until a
        // connection appears.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(workerClass).setConstraints(constraints).build();
        // REPLACE cancels any unfinished work with the same name. Calling sync twice in quick
        // succession therefore leaves only one job.
        workScheduler.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request);
    }
}
