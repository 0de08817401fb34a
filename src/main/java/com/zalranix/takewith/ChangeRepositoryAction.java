/*
 * Runs one change-history job chosen by kind. It works as a Runnable, or as a Callable whose call
 * runs it and returns Unit. Every branch goes through the repository's DAO, its database and its
 * viewed adapter.
 */
package com.zalranix.takewith;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Work on the change history, by kind: 0 marks every unviewed change viewed by the current user,
 * 1 clears the history (marks every change deleted, to be synced), 3 marks the change changeId
 * viewed.
 */
public final class ChangeRepositoryAction implements Runnable, Callable {
    public final ChangeRepository repository;
    public final String changeId;
    public final int kind;

    public ChangeRepositoryAction(ChangeRepository repository, int kind) {
        this(repository, null, kind);
    }

    public ChangeRepositoryAction(ChangeRepository repository, String changeId, int kind) {
        this.repository = repository;
        this.changeId = changeId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        run();
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        ChangeActionDao dao = repository.dao;
        switch (kind) {
            case 0: {
                // The left join keeps the change ids that have no change_viewed row, so the result
                // is exactly the unviewed changes. When there are none, an empty list is inserted.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT change_action.id FROM change_action LEFT OUTER JOIN change_viewed ON change_action.id = change_viewed.changeId WHERE change_viewed.changeId IS NULL", 0);
                ArrayList<ChangeViewed> viewed = new ArrayList<>();
                Cursor cursor = DBUtil.query(dao.database, query, false);
                try {
                    while (cursor.moveToNext()) {
                        viewed.add(new ChangeViewed(cursor.getString(0)));
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if reading fails.
                    cursor.close();
                    query.release();
                }
                dao.database.runInTransaction(() -> dao.viewedAdapter.insert(viewed));
                return;
            }
            case 1: {
                // A soft delete: the rows stay but are flagged deleted and unsynced with one
                // shared timestamp, so a sync can send the clear. Rows that are already deleted
                // keep their old timestamp.
                SupportSQLiteStatement statement = dao.database.compileStatement("UPDATE change_action SET deleted = 1, changeActionSynced = 0, updateTimestamp = ? WHERE deleted = 0");
                statement.bindLong(1, System.currentTimeMillis());
                statement.executeUpdateDelete();
                return;
            }
            default:
                // Kinds other than 0 and 1 insert one viewed row for changeId, which only the
                // three-argument constructor sets.
                dao.database.runInTransaction(() -> dao.viewedAdapter.insert(new ChangeViewed(changeId)));
        }
    }
}
