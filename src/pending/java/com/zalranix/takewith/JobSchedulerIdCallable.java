/*
 * Hands out the next JobScheduler id, kept in the work database as a stored long preference. Each
 * call reads the stored id, treating a missing value as 0, and stores the next one. An id outside
 * 0..maxId is replaced by 0, and 1 is stored as the next id.
 */
package com.zalranix.takewith;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class JobSchedulerIdCallable implements Callable {
    public final ErrorHandler idSource;
    public final int maxId;

    public JobSchedulerIdCallable(ErrorHandler callable, int i) {
        this.idSource = callable;
        this.maxId = i;
    }

    @Override
    public final Object call() {
        ErrorHandler error = this.idSource;
        WorkDatabase workDatabase = (WorkDatabase)error.database;
        Long storedId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
        int value = storedId != null ? (int)storedId.longValue() : 0;
        // Wraps at Integer.MAX_VALUE to 0 rather than overflowing.
        int value2 = value == Integer.MAX_VALUE ? 0 : value + 1;
        workDatabase.preferenceDao().insertPreference(new PreferenceEntry("next_job_scheduler_id", (long) value2));
        // Example with maxId 5: stored 3 returns 3 and leaves 4 stored; stored 6 first writes 7,
        // then overwrites it with 1 and returns 0.
        if (value < 0 || value > this.maxId) {
            value2 = 0;
            workDatabase.preferenceDao().insertPreference(new PreferenceEntry("next_job_scheduler_id", (long) 1));
        } else {
            value2 = value;
        }
        return value2;
    }
}
