/*
 * Saves recurrence rules through RecurrenceRuleDao's insert adapter inside one Room transaction,
 * marking them as local changes first.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import java.util.List;

/** Recurrence rules of tasks. */
public final class RecurrenceRuleRepository {

    public final RecurrenceRuleDao recurrenceDao;

    public RecurrenceRuleRepository(RecurrenceRuleDao recurrenceDao) {
        this.recurrenceDao = recurrenceDao;
    }

    /** Stores the rules as local changes: unsynced, stamped now. */
    public final void saveRecurrenceRules(List<RecurrenceRule> rules) {
        // The rules are changed in place, so the caller's objects show the new values; each rule
        // gets its own clock reading.
        for (RecurrenceRule rule : rules) {
            rule.setSynced(false);
            rule.setUpdateTimestamp(System.currentTimeMillis());
        }
        RoomDatabase database = recurrenceDao.database;
        database.assertNotSuspendingTransaction();
        // Either all rules are inserted or none are: endTransaction in finally rolls back unless
        // setTransactionSuccessful was reached. An empty list still commits an empty transaction.
        database.beginTransaction();
        try {
            recurrenceDao.insertAdapter.insert(rules);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
