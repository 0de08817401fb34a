/*
 * Gives the change history's writers one place to reach the DAO and the database. Single actions
 * go straight to the DAO, and batches run in a Room transaction.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import java.util.List;
import java.util.concurrent.Executor;

/** The history of changes: records change actions and marks them viewed. */
public final class ChangeRepository {

    public final ChangeActionDao dao;
    public final AppDatabase database;
    public final Executor executor;

    public ChangeRepository(ChangeActionDao dao, AppDatabase database, Executor executor) {
        this.dao = dao;
        this.database = database;
        this.executor = executor;
    }

    public final void record(ChangeAction changeAction) {
        dao.insertAction(changeAction);
    }

    /** Stores the change actions as given, in one transaction. */
    public final void insertAll(List changeActions) {
        // The single transaction makes the batch all or nothing and avoids a commit per row.
        database.runInTransaction(() -> dao.insertAdapter.insert(changeActions));
    }
}
