/*
 * Runs one of two database jobs for a FileSource when called, chosen by taskType, and returns
 * Unit.INSTANCE in both cases. Type 0 posts a TaskRunnable with code 20 on the owner's executor
 * and does not wait for it. Every other type runs the DAO's shared update/delete statement, with
 * argument bound, inside a transaction on the calling thread.
 */
package com.zalranix.takewith;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DatabaseCallable implements Callable {
    public final int taskType;
    public final FileSource owner;
    public final String argument;

    public DatabaseCallable(FileSource owner, String argument, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (taskType) {
            case 0:
                owner.executor.execute(new TaskRunnable(20, owner, argument));
                break;
            default:
                FileDao synBaseDao = owner.fileDao;
                RoomDatabase __db = synBaseDao.database;
                __db.assertNotSuspendingTransaction();
                SharedSQLiteStatement _stmtDeleteById = synBaseDao.markDeletedStatement;
                SupportSQLiteStatement _stmt = _stmtDeleteById.acquire();
                _stmt.bindString(1, argument);
                // release sits in the outer finally so the shared statement goes back to Room even
                // when beginTransaction or the update throws. Ending the transaction without
                // setTransactionSuccessful rolls the update back.
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    _stmtDeleteById.release(_stmt);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
