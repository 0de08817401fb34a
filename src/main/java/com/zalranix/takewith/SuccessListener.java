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
 * file is marked uploaded (and to be synced), kind 5 a file deleted from storage loses its row.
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
        final String fileId = ((UserFile) file).getId();
        final FileDao fileDao = service.fileSource.fileDao;
        service.fileSource.executor.execute(() -> {
            RoomDatabase database = fileDao.database;
            SupportSQLiteStatement statement = fileDao.updateStatement.acquire();
            statement.bindString(1, fileId);
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                fileDao.updateStatement.release(statement);
            }
        });
        return Unit.INSTANCE;
    }

    /** kind 5: file was deleted from storage. */
    @Override
    public Object invoke(Object file) {
        final String fileId = ((UserFile) file).getId();
        final RoomDatabase database = service.fileSource.fileDao.database;
        service.fileSource.executor.execute(() -> {
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM file WHERE fileId = ?");
            statement.bindString(1, fileId);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
        return Unit.INSTANCE;
    }
}
