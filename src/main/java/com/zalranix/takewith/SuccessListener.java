/*
 * Records a file's outcome in the database without blocking the caller. The two-argument invoke
 * runs fileDao.updateStatement, and the one-argument invoke runs notUploadedStatement, each bound
 * to the file's id. The work is queued on fileSource.executor and Unit returns at once, so the row
 * may not yet be written when the caller continues.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.services.UploadFileService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * UploadFileService's record of a handled file, written off the main thread: kind 4 an uploaded
 * file is marked uploaded, kind 5 a file deleted from storage not uploaded; both to be synced, so a
 * deleted file's row goes to the server as deleted.
 */
public final class SuccessListener implements Function1, Function2 {
    public final UploadFileService service;
    public final int kind;

    public SuccessListener(UploadFileService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /** kind 4: file was uploaded to reference. */
    @Override
    public Object invoke(Object file, Object reference) {
        return run(service.fileSource.fileDao.updateStatement, (UserFile) file);
    }

    /** kind 5: file was deleted from storage. */
    @Override
    public Object invoke(Object file) {
        return run(service.fileSource.fileDao.notUploadedStatement, (UserFile) file);
    }

    private Object run(TaskSqlStatement sql, UserFile file) {
        // The id is read on the calling thread, before queuing, so the queued task needs only the
        // string.
        final String fileId = file.getId();
        final RoomDatabase database = service.fileSource.fileDao.database;
        service.fileSource.executor.execute(() -> {
            // The statement is acquired and bound inside the task, and released in the outer
            // finally even if the update or the transaction throws.
            SupportSQLiteStatement statement = sql.acquire();
            statement.bindString(1, fileId);
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // The transaction is marked successful only after the update runs; if the
                    // update throws, endTransaction rolls it back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                sql.release(statement);
            }
        });
        return Unit.INSTANCE;
    }
}
