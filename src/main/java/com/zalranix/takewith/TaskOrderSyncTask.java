/*
 * Runs one order-saving job, chosen by the kind given at construction, on whichever thread calls
 * it. Kinds 1, 2 and 3 mark a list of category, today or priority orders as unsynced with a fresh
 * timestamp, insert them in one Room transaction, then call the owner's notifyChange(0) and
 * sync(). Kind 0 and any other kind hand the list to a TaskSyncRunnable inside runInTransaction
 * instead. The owner repository supplies the database, DAOs, logger and sync helper. The list is
 * not copied, so the caller's items are edited in place.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.CategoryTaskOrder;
import com.zalranix.takewith.datasource.db.table.PriorityTaskOrder;
import com.zalranix.takewith.datasource.db.table.TodayTaskOrder;

import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable whose kind picks the branch. Every branch returns Unit.INSTANCE.
 */
public final class TaskOrderSyncTask implements Callable {

    /**
     * Selects the branch in call(): 1 is category, 2 is today and 3 is priority orders, while 0
     * and any value outside 0 to 3 delegate to TaskSyncRunnable.
     */
    public final int kind;
    public final TaskRepository owner;
    public final ArrayList orders;

    public TaskOrderSyncTask(final ArrayList orders, final TaskRepository owner, final int n) {
        this.kind = n;
        this.orders = orders;
        this.owner = owner;
    }

    /**
     * Fills the same fields as the other constructor with the first two parameters swapped, so
     * either order yields the same task.
     */
    public TaskOrderSyncTask(final TaskRepository owner, final ArrayList orders, final int n) {
        this.kind = n;
        this.owner = owner;
        this.orders = orders;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            // Taken for every kind except 0 to 3, for example 7 or -1, and passes mode 0 to
            // TaskSyncRunnable, whereas kind 0 below passes mode 1.
            default: {
                final TaskRepository settingsStore2 = this.owner;
                settingsStore2.database.runInTransaction(new TaskSyncRunnable(this.orders, settingsStore2, 0));
                break;
            }
            case 0: {
                final TaskRepository settingsStore1 = this.owner;
                settingsStore1.database.runInTransaction(new TaskSyncRunnable(this.orders, settingsStore1, 1));
                break;
            }
            case 2: {
                // Items must be TodayTaskOrder; any other element throws ClassCastException here,
                // before the transaction opens, leaving earlier items already changed.
                for (final Object item : this.orders) {
                    final TodayTaskOrder next = (TodayTaskOrder) item;
                    next.setSynced(false);
                    next.setUpdateTimestamp(System.currentTimeMillis());
                }
                final TaskRepository settingsStore3 = this.owner;
                final SubTaskDao subTaskDao = settingsStore3.subTaskDao;
                final RoomDatabase database = subTaskDao.database;
                // Room throws if this runs inside a suspending transaction, so the manual begin
                // and end below never mix with one.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    subTaskDao.dao.insert(this.orders);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The widget refresh and sync request are reached only when the write did not throw. On failure
                // the exception propagates after k().
                settingsStore3.logger.notifyChange(0);
                settingsStore3.syncUtils.sync();
                break;
            }
            case 1: {
                // Same flow as kind 2, for CategoryTaskOrder items through the category DAO's
                // insertion helper; kind 3 repeats it for PriorityTaskOrder.
                for (final Object item : this.orders) {
                    final CategoryTaskOrder next2 = (CategoryTaskOrder) item;
                    next2.setSynced(false);
                    next2.setUpdateTimestamp(System.currentTimeMillis());
                }
                final TaskRepository settingsStore4 = this.owner;
                final DatabaseHolder categoryTaskOrderDao = settingsStore4.categoryTaskOrderDao;
                final RoomDatabase database2 = categoryTaskOrderDao.database;
                database2.assertNotSuspendingTransaction();
                database2.beginTransaction();
                try {
                    categoryTaskOrderDao.insertionHelper.insert(this.orders);
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                settingsStore4.logger.notifyChange(0);
                settingsStore4.syncUtils.sync();
                break;
            }
            case 3: {
                for (final Object item : this.orders) {
                    final PriorityTaskOrder next3 = (PriorityTaskOrder) item;
                    next3.setSynced(false);
                    next3.setUpdateTimestamp(System.currentTimeMillis());
                }
                final TaskRepository settingsStore5 = this.owner;
                final DatabaseDaoHolder priorityTaskOrderDao = settingsStore5.priorityTaskOrderDao;
                final RoomDatabase database3 = priorityTaskOrderDao.database;
                database3.assertNotSuspendingTransaction();
                database3.beginTransaction();
                try {
                    priorityTaskOrderDao.dao.insert(this.orders);
                    database3.setTransactionSuccessful();
                } finally {
                    database3.endTransaction();
                }
                settingsStore5.logger.notifyChange(0);
                settingsStore5.syncUtils.sync();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
