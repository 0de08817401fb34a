/*
 * Both helpers call the platform JobScheduler directly and catch its failures, logging them under
 * WorkManager's tag. Listing then falls back to null, and cancelling does nothing.
 * getPendingJobIds keeps only the jobs bound to SystemJobService, so jobs of the app's other
 * services are left out.
 */
package com.zalranix.takewith;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The JobScheduler side of WorkManager's system job scheduler: the app's pending work jobs and
 * cancelling one of them.
 */
public final class JobSchedulerHelper {
    public static final String TAG = "WM-SystemJobScheduler";

    /**
     * The pending jobs that run WorkManager's SystemJobService, or null when the scheduler can't
     * list its jobs.
     */
    public static ArrayList<JobInfo> getPendingJobIds(Context context, JobScheduler jobScheduler) {
        List<JobInfo> pendingJobs;
        try {
            pendingJobs = jobScheduler.getAllPendingJobs();
        } catch (Throwable t) {
            Log.e(TAG, "getAllPendingJobs() is not reliable on this device.", t);
            pendingJobs = null;
        }
        // This also covers a scheduler that itself answers null.
        if (pendingJobs == null) {
            return null;
        }
        ArrayList<JobInfo> workJobs = new ArrayList<>(pendingJobs.size());
        // ComponentName equality compares the package and class names, so a job matches only when
        // it targets this app's SystemJobService.
        ComponentName jobService = new ComponentName(context, SystemJobService.class);
        for (JobInfo jobInfo : pendingJobs) {
            if (jobService.equals(jobInfo.getService())) {
                workJobs.add(jobInfo);
            }
        }
        return workJobs;
    }

    /** Cancels one job; a scheduler that fails to cancel is logged, not rethrown. */
    public static void cancelJob(JobScheduler jobScheduler, int id) {
        try {
            jobScheduler.cancel(id);
        } catch (Throwable t) {
            Log.e(TAG, String.format(Locale.getDefault(), "Exception while trying to cancel job (%d)", id), t);
        }
    }
}
