// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling
// .JobInfoSchedulerService (Firebase transport runtime, not served here): the job that uploads
// logged events. Nothing leaves the machine: a job finishes at once without uploading.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** Read by the app only to have the class initialized. */
    public static int a;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
