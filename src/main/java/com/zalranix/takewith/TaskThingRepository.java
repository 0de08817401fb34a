/*
 * Moves a task's undeleted thing links to another task id. reassignTaskId loads the task_thing
 * rows for the old id with taskThingDeleted = 0 and maps each cursor row into a TaskThing. It then
 * sets the new id on each, marks it unsynced with the current time, and inserts them through
 * daoProvider.widgetDao inside one Room transaction. This class only stores the other two
 * constructor arguments.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.table.TaskThing;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskThingRepository {
    public final ThingDao taskThingDatabase;
    public final TableDaos taskDataSource;
    public final DaoProvider taskThingDao;

    /**
     * Only newTaskId is null-checked, and taskId is bound as given.
     */
    public final void reassignTaskId(String taskId, String newTaskId) {
        Intrinsics.checkParameterNotNull(newTaskId, "newTaskId");
        // The second argument, 1, is the number of bind arguments and matches the single
        // placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task_thing WHERE taskId = ? AND taskThingDeleted = 0", 1);
        query.bindString(1, taskId);
        DaoProvider daoProvider = this.taskThingDao;
        RoomDatabase roomDatabase = daoProvider.database;
        // The query runs blocking on the calling thread, and Room asserts it is not inside a
        // suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        ArrayList<TaskThing> arrayList;
        try {
            // A missing column fails at once with IllegalArgumentException rather than reading a
            // wrong index.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
            int thingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thingId");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskThingSynced");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskThingDeleted");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskThingUpdateTimestamp");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TaskThing taskThing = new TaskThing();
                taskThing.setUserId(cursor.getInt(userIdIndex));
                taskThing.setTaskId(cursor.getString(taskIdIndex));
                taskThing.setThingId(cursor.getString(thingIdIndex));
                // deleted starts true and is cleared only for 0, so any non-zero value such as 2
                // reads as deleted, matching the synced rule. The query's filter makes it false
                // for every row here.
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
            // Closing the cursor and releasing the query happen even if mapping throws, and
            // release returns the query to Room's pool.
            cursor.close();
            query.release();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((TaskThing) it.next()).setTaskId(newTaskId);
        }
        // With no matching rows, nothing is written and no transaction is opened.
        if (!arrayList.isEmpty()) {
            for (TaskThing taskThing2 : arrayList) {
                taskThing2.setSynced(false);
                // Each row reads the clock separately, so timestamps within one batch can differ
                // by a few milliseconds.
                taskThing2.setUpdateTimestamp(System.currentTimeMillis());
            }
            roomDatabase.assertNotSuspendingTransaction();
            // The insert commits only because setTransactionSuccessful runs before endTransaction.
            // If insert throws, endTransaction rolls the batch back.
            roomDatabase.beginTransaction();
            try {
                daoProvider.widgetDao.insert(arrayList);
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
        // Every construction prints a line containing this instance's toString to standard output.
        String message = "This (" + this + ") is a singleton";
        System.out.println(message);
    }
}
