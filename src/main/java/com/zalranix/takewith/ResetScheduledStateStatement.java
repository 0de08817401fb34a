/*
 * As a SharedSQLiteStatement, Room compiles this update once and reuses the statement; callers
 * acquire it before running it and release it after.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * WorkManager's statement that marks all unfinished work as not yet handed to a scheduler, so the
 * schedulers pick it up again.
 */
public final class ResetScheduledStateStatement extends SharedSQLiteStatement {
    public ResetScheduledStateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
    }
}
