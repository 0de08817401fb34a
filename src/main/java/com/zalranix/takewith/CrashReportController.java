/*
 * Pairs the workers with a ReportSender, which sendReports hands a session id and a worker to run
 * on. reportsHandled is a task source created incomplete, and its task stays pending until some
 * caller sets a result on it.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Crash report controller: sends cached reports through its sender. */
public final class CrashReportController {
    public final BackgroundWorker.Workers workers;
    public final ReportSender reportSender;
    public final TaskCompletionSource reportsHandled = new TaskCompletionSource();

    public CrashReportController(BackgroundWorker.Workers workers, ReportSender reportSender) {
        this.workers = workers;
        this.reportSender = reportSender;
    }

    public static void prepare(CrashReportController controller) {
    }

    public interface ReportSender {
        void sendReports(String sessionId, BackgroundWorker worker);
    }
}
