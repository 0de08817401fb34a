/*
 * Walks a work item's dependents breadth first and cancels every unfinished item. Afterwards only
 * the first item is stopped through WorkManager's processor and taken off its schedulers.
 */
package com.zalranix.takewith;

import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayDeque;

/** Cancels one work item and all work that depends on it. */
public final class WorkCancelHelper {
    /**
     * Marks the work and its dependents cancelled (finished work stays as it is), stops it if it
     * is running and takes it off every scheduler. Run it inside a database transaction.
     */
    public static void cancelWorkById(WorkManagerImpl workManager, String workSpecId) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        ArrayDeque<String> idsToProcess = new ArrayDeque<>();
        idsToProcess.add(workSpecId);
        while (!idsToProcess.isEmpty()) {
            String id = idsToProcess.remove();
            // A null state, for an id that is not stored, is neither SUCCEEDED nor FAILED, so
            // setState still runs for it.
            WorkInfo.State state = workSpecDao.getState(id);
            // An item already CANCELLED is set again; only SUCCEEDED and FAILED items keep their
            // state.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, id);
            }
            // Dependents are queued even under a finished item. An item reached by two paths is
            // visited twice, which only repeats the same state write.
            idsToProcess.addAll(dependencyDao.getDependentWorkIds(id));
        }
        workManager.getProcessor().stopAndCancelWork(workSpecId);
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }
}
