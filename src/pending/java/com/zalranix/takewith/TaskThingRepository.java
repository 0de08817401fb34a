package com.zalranix.takewith;

import android.database.Cursor;

import com.zalranix.takewith.datasource.db.table.TaskThing;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskThingRepository {
    public final ThingDao taskThingDatabase;
    public final TableDaos taskDataSource;
    public final DaoProvider taskThingDao;

    /**
     * Moves every non-deleted task_thing row from taskId to newTaskId. Each moved row is marked
     * unsynced with a fresh timestamp, and all of them are upserted in one transaction. Rows
     * already flagged deleted keep their old taskId.
     */
    public final void reassignTaskId(String taskId, String newTaskId) {
        KotlinIntrinsics.checkParameterNotNull(newTaskId, "newTaskId");
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM task_thing WHERE taskId = ? AND taskThingDeleted = 0");
        query.bindString(1, taskId);
        DaoProvider daoProvider = this.taskThingDao;
        DatabaseConnection roomDatabase = daoProvider.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(roomDatabase, query, false);
        ArrayList<TaskThing> arrayList;
        try {
            int userIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "userId");
            int taskIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "taskId");
            int thingIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "thingId");
            int syncedIndex = CursorHelper.getColumnIndexOrThrow(cursor, "taskThingSynced");
            int deletedIndex = CursorHelper.getColumnIndexOrThrow(cursor, "taskThingDeleted");
            int timestampIndex = CursorHelper.getColumnIndexOrThrow(cursor, "taskThingUpdateTimestamp");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TaskThing taskThing = new TaskThing();
                taskThing.setUserId(cursor.getInt(userIdIndex));
                taskThing.setTaskId(cursor.getString(taskIdIndex));
                taskThing.setThingId(cursor.getString(thingIdIndex));
                boolean deleted = true;
                taskThing.setSynced(cursor.getInt(syncedIndex) != 0);
                if (cursor.getInt(deletedIndex) == 0) {
                    deleted = false;
                }
                taskThing.setDeleted(deleted);
                taskThing.setUpdateTimestamp(cursor.getLong(timestampIndex));
                arrayList.add(taskThing);
            }
        } finally {
            // The cursor and query are released even when getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close();
            query.release();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((TaskThing) it.next()).setTaskId(newTaskId);
        }
        // When no row matches, no transaction is opened and nothing is written.
        if (!arrayList.isEmpty()) {
            for (TaskThing taskThing2 : arrayList) {
                taskThing2.setSynced(false);
                // The clock is read once per row, so rows in one batch may carry slightly
                // different timestamps.
                taskThing2.setUpdateTimestamp(System.currentTimeMillis());
            }
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
                daoProvider.widgetDao.upsertAll(arrayList);
                // endTransaction rolls back unless this line runs, so a throw from upsertAll moves
                // no row at all.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        }
    }

    public TaskThingRepository(ThingDao taskThingDatabase, TableDaos taskDataSource, DaoProvider taskThingDao) {
        this.taskThingDatabase = taskThingDatabase;
        this.taskDataSource = taskDataSource;
        this.taskThingDao = taskThingDao;
        String message = "This (" + this + ") is a singleton";
        System.out.println((Object) message);
    }
}
