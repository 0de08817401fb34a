/*
 * Runs one of three background jobs chosen by type, with target cast to the object that job needs.
 * Type 0 refreshes session timing and saves the last active time. Type 1 starts a data upload.
 * Every other type sends at most one pending trigger notification broadcast and then schedules the
 * next.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class ScheduledRunnable extends ScheduledTask {

    public final int type;
    public final Object target;

    public ScheduledRunnable(Object obj, MeasurementHost measurementHost, int i) {
        super(measurementHost);
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void runTask() {
        switch (this.type) {
            case 0:
                SessionTracker sessionTracker = (SessionTracker) this.target;
                SessionManager sessionManager = sessionTracker.manager;
                // This job must run on the worker thread, which checkOnWorkerThread enforces. The
                // clock getClass calls fail fast on a null clock.
                sessionManager.checkOnWorkerThread();
                CrashHandlerHost crashHandlerHost = (CrashHandlerHost) sessionManager.host;
                crashHandlerHost.clock.getClass();
                // The session update and the stored last active time both use elapsedRealtime, a
                // monotonic clock that counts from boot and is unaffected by wall-clock changes.
                sessionTracker.updateSession(false, false, SystemClock.elapsedRealtime());
                SessionStore sessionStore = crashHandlerHost.sessionStore;
                CrashHandlerHost.checkInitialized(sessionStore);
                crashHandlerHost.clock.getClass();
                sessionStore.setLastActiveTime(SystemClock.elapsedRealtime());
                break;
            case 1:
                UploadScheduler uploadScheduler = (UploadScheduler) this.target;
                // The scheduler is initialized before its host's log state is checked and the
                // upload is started.
                uploadScheduler.ensureInitialized();
                CrashLogState crashLogState = ((CrashHandlerHost) uploadScheduler.host).logState;
                CrashHandlerHost.checkActive(crashLogState);
                crashLogState.verboseLog.log("Starting upload from DelayedRunnable");
                uploadScheduler.uploader.uploadData();
                break;
            default:
                MeasurementManager measurementManager = (MeasurementManager) this.target;
                measurementManager.getScheduler().checkOnWorkerThread();
                // pollFirst removes one package name, or returns null when the queue is empty. In
                // either case the next notification is still scheduled below, so one package is
                // handled per run.
                String str = (String) measurementManager.pendingTriggerPackages.pollFirst();
                if (str != null) {
                    ((NavRoute) measurementManager.getClock()).getClass();
                    measurementManager.lastTriggerTime = SystemClock.elapsedRealtime();
                    measurementManager.getLog().verboseLog.logWithValue(str, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(str);
                    Context context = measurementManager.host.context;
                    // Below API 34 the intent goes out as a plain broadcast. From API 34 on, it is
                    // sent with broadcast options built to share the sender's identity.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastHelper.sendWithOptions(context, intent, BroadcastHelper.toBundle(BroadcastHelper.shareIdentity(BroadcastHelper.createOptions())));
                    }
                }
                measurementManager.scheduleTriggerNotification();
                break;
        }
    }
}
