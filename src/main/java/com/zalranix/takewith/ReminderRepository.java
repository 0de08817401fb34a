/*
 * Gives the reminder DAO a batch write: the flags are set on the caller's own objects first, then
 * the whole list is inserted in one Room transaction.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import com.zalranix.takewith.datasource.db.table.Reminder;
import java.util.List;

/** Reminders of tasks. */
public final class ReminderRepository {

    public final ReminderDao reminderDao;

    public ReminderRepository(ReminderDao reminderDao) {
        this.reminderDao = reminderDao;
    }

    /** Stores the reminders as local changes: unsynced, stamped now. */
    public final void saveReminders(List<Reminder> reminders) {
        for (Reminder reminder : reminders) {
            reminder.setSynced(false);
            reminder.setUpdateTimestamp(System.currentTimeMillis());
        }
        RoomDatabase database = reminderDao.database;
        // Room throws here if a suspending transaction is open; endTransaction in finally rolls
        // back unless setTransactionSuccessful ran, so a failed insert leaves no rows.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            reminderDao.insertAdapter.insert(reminders);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
