/*
 * Runs one Room transaction that soft-deletes widget rows by system id: the rows stay in the
 * table, flagged deleted and unsynced with the current time. Since all updates share the
 * transaction, either every id is marked or none is.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Work on the widget rows, by kind: 8 marks the widgets of the given system ids deleted (unsynced,
 * stamped now) when they are taken off the home screen.
 */
public final class RepositoryCall implements Callable {
    public final int kind;
    public final WidgetRepository repository;
    public final List widgetIds;

    public RepositoryCall(int kind, WidgetRepository repository, List widgetIds) {
        this.kind = kind;
        this.repository = repository;
        this.widgetIds = widgetIds;
    }

    @Override
    public final Object call() {
        RoomDatabase database = repository.widgetDao.database;
        database.runInTransaction(() -> {
            for (Object systemId : widgetIds) {
                // An id with no row updates nothing; each id is unboxed as a Number, so the list
                // must hold numbers only.
                SupportSQLiteStatement statement = database.compileStatement("UPDATE widget SET widgetDeleted = 1, widgetSynced = 0, widgetUpdateTimestamp = ? WHERE systemId = ?");
                statement.bindLong(1, System.currentTimeMillis());
                statement.bindLong(2, ((Number) systemId).longValue());
                statement.executeUpdateDelete();
            }
        });
        return Unit.INSTANCE;
    }
}
