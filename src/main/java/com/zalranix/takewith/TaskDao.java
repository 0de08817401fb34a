/*
 * Reads and writes tasks and their related rows through a Room database. The three load methods
 * each take a map from task id to an empty list and fill those lists from a single IN query, or
 * hand very large maps to Room's chunked relation fetch. queryTasksWithData reads rows from a
 * query the caller supplies. It first gathers the task ids, then calls loadRecurrenceRules, then
 * builds one TaskWithData per row with its task, category, done state and rules. Writes go through
 * adapters and shared statements built once in the constructor and reused on later calls, and each
 * write runs in its own transaction. Most methods that use the database directly first assert that
 * they are not inside a suspending transaction, and each frees its query, cursor or statement in
 * finally blocks.
 */
package com.zalranix.takewith;

import androidx.collection.ArrayMap;
import androidx.room.util.RelationUtil;
import io.reactivex.Flowable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskWithData;
import com.zalranix.takewith.datasource.db.table.UserFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * All members use the one database passed to the constructor. The adapters and shared statements
 * are created once per instance, so later calls reuse them instead of building new ones.
 */
public final class TaskDao {
    public final AppDatabase_Impl database;
    public final RowInsertAdapter taskInsertAdapter;
    public final RowInsertAdapter taskReplaceAdapter;
    public final RowInsertAdapter taskIgnoreAdapter;
    public final RowInsertAdapter subTaskInsertAdapter;
    public final RowInsertAdapter taskSnoozeInsertAdapter;
    public final TaskSqlStatement markSubTaskDeletedStatement;
    public final TaskSqlStatement deleteTaskSnoozeStatement;

    /**
     * The integer codes are only handed on to RowInsertAdapter and TaskSqlStatement, and their
     * meaning is decided in those classes. Keep each code paired with the field that uses it,
     * because swapping two codes would swap the work those fields do.
     */
    public TaskDao(AppDatabase_Impl database) {
        this.database = database;
        taskInsertAdapter = new RowInsertAdapter(this, database, 10);
        taskReplaceAdapter = new RowInsertAdapter(this, database, 11);
        taskIgnoreAdapter = new RowInsertAdapter(this, database, 12);
        subTaskInsertAdapter = new RowInsertAdapter(this, database, 13);
        taskSnoozeInsertAdapter = new RowInsertAdapter(this, database, 15);
        markSubTaskDeletedStatement = new TaskSqlStatement(database, 26);
        deleteTaskSnoozeStatement = new TaskSqlStatement(database, 27);
    }

    // Fills the list stored under each task id with the files of that task.
    public final void loadUserFiles(ArrayMap filesByTaskId) {
        // Each key is a task id to look up, and each value must be a mutable ArrayList that the
        // matching file rows are appended to. An empty map returns at once without touching the
        // database.
        Set keySet = filesByTaskId.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Too many ids for a single statement, so they are loaded in chunks
        if (filesByTaskId.size() > 999) {
            // recursiveFetchArrayMap splits the map into smaller maps and passes each one to the
            // TaskRelationsCallback built with this DAO. The limit of 999 matches SQLite's default
            // cap on bound parameters in one statement.
            RelationUtil.recursiveFetchArrayMap(filesByTaskId, true, new TaskRelationsCallback(this, 2));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `fileId`,`ownerId`,`taskId`,`displayFileName`,`fileName`,`downloadPath`,`fileUploaded`,`fileSynced`,`fileDeleted`,`fileUpdateTimestamp` FROM `file` WHERE `taskId` IN (");
        int count = keySet.size();
        // appendPlaceholders writes count question marks separated by commas, so three ids give IN
        // (?,?,?). The same count sizes the query's argument slots passed to acquire.
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        Iterator iterator = keySet.iterator();
        // SQLite bind positions start at 1, so the first key goes to position 1 and the last to
        // position count. Keys are bound in the map's iteration order, which need not match the
        // order of the result rows.
        int index = 1;
        while (iterator.hasNext()) {
            query.bindString(index, (String) iterator.next());
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int taskIdIndex = CursorUtil.getColumnIndex(cursor, "taskId");
            // When the result has no taskId column, no row can be matched to a list, so nothing is
            // added. The finally block still closes the cursor on this early return.
            if (taskIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Each row is matched to its list by taskId. A row whose id has no entry in the
                // map, or maps to null, is skipped rather than given a new list, so only ids
                // already in the map receive files.
                ArrayList list = (ArrayList) filesByTaskId.get(cursor.getString(taskIdIndex));
                if (list != null) {
                    UserFile file = new UserFile();
                    // Positions 0 to 9 follow the order of the SELECT list above, so adding or
                    // reordering a selected column means shifting these indexes too. The three
                    // flags are stored as integers, and any non-zero value reads as true.
                    file.setId(cursor.getString(0));
                    file.setOwnerId(cursor.getInt(1));
                    file.setTaskId(cursor.getString(2));
                    file.setDisplayFileName(cursor.getString(3));
                    file.setFileName(cursor.getString(4));
                    file.setDownloadPath(cursor.getString(5));
                    file.setUploaded(cursor.getInt(6) != 0);
                    file.setSynced(cursor.getInt(7) != 0);
                    file.setDeleted(cursor.getInt(8) != 0);
                    file.setUpdateTimestamp(cursor.getLong(9));
                    list.add(file);
                }
            }
        } finally {
            cursor.close();
        }
    }

    // Fills the list stored under each task id with the recurrence rules of that task.
    public final void loadRecurrenceRules(ArrayMap rulesByTaskId) {
        // Same contract as loadUserFiles: the keys are task ids, the values are lists to append
        // to, and an empty map does no query.
        Set keySet = rulesByTaskId.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Too many ids for a single statement, so they are loaded in chunks
        if (rulesByTaskId.size() > 999) {
            // Same chunking as for files, but through a callback built with a different code.
            RelationUtil.recursiveFetchArrayMap(rulesByTaskId, true, new TaskRelationsCallback(this, 0));
            return;
        }
        // The statement selects 18 columns. The positions read below, 0 to 17, depend on this
        // exact order.
        StringBuilder builder = new StringBuilder("SELECT `recurrenceId`,`userId`,`taskId`,`repeatStart`,`repeatEnd`,`repeatInterval`,`repeatYear`,`repeatMonth`,`repeatWeek`,`repeatDay`,`repeatWeekDay`,`timezoneOffset`,`daylightOffset`,`useDaylightTime`,`inDaylightTime`,`recurrenceRuleSynced`,`recurrenceRuleDeleted`,`recurrenceRuleUpdateTimestamp` FROM `recurrence_rule` WHERE `taskId` IN (");
        int count = keySet.size();
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        Iterator iterator = keySet.iterator();
        int index = 1;
        while (iterator.hasNext()) {
            query.bindString(index, (String) iterator.next());
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int taskIdIndex = CursorUtil.getColumnIndex(cursor, "taskId");
            if (taskIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) rulesByTaskId.get(cursor.getString(taskIdIndex));
                if (list != null) {
                    RecurrenceRule rule = new RecurrenceRule();
                    rule.setId(cursor.getString(0));
                    rule.setUserId(cursor.getInt(1));
                    rule.setTaskId(cursor.getString(2));
                    // Columns 3 to 10 may be NULL, so each is tested with isNull first and a NULL
                    // becomes a null Long, Integer or Date rather than 0. The two timestamps are
                    // turned into dates by DateConverter.fromTimestamp.
                    rule.setRepeatStart(DateConverter.fromTimestamp(cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3))));
                    rule.setRepeatEnd(DateConverter.fromTimestamp(cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4))));
                    rule.setRepeatInterval(cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)));
                    rule.setRepeatYear(cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6)));
                    rule.setRepeatMonth(cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)));
                    rule.setRepeatWeek(cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8)));
                    rule.setRepeatDay(cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9)));
                    rule.setRepeatWeekDay(cursor.isNull(10) ? null : Integer.valueOf(cursor.getInt(10)));
                    // Columns 11 to 17 are read without a NULL check, as plain int, long, or
                    // boolean values where non-zero is true.
                    rule.setTimezoneOffset(cursor.getInt(11));
                    rule.setDaylightOffset(cursor.getInt(12));
                    rule.setUseDaylightTime(cursor.getInt(13) != 0);
                    rule.setInDaylightTime(cursor.getInt(14) != 0);
                    rule.setSynced(cursor.getInt(15) != 0);
                    rule.setDeleted(cursor.getInt(16) != 0);
                    rule.setUpdateTimestamp(cursor.getLong(17));
                    list.add(rule);
                }
            }
        } finally {
            cursor.close();
        }
    }

    // Fills the list stored under each task id with the reminders of that task.
    public final void loadReminders(ArrayMap remindersByTaskId) {
        // Same contract as the other load methods, filling each list with reminders.
        Set keySet = remindersByTaskId.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Too many ids for a single statement, so they are loaded in chunks
        if (remindersByTaskId.size() > 999) {
            // Large maps are chunked through yet another callback code, so each load method keeps
            // its own callback.
            RelationUtil.recursiveFetchArrayMap(remindersByTaskId, true, new TaskRelationsCallback(this, 1));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `reminderId`,`userId`,`taskId`,`typeId`,`offsetTypeId`,`timestamp`,`note`,`reminderSynced`,`reminderDeleted`,`reminderUpdateTimestamp` FROM `reminder` WHERE `taskId` IN (");
        int count = keySet.size();
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        Iterator iterator = keySet.iterator();
        int index = 1;
        while (iterator.hasNext()) {
            query.bindString(index, (String) iterator.next());
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int taskIdIndex = CursorUtil.getColumnIndex(cursor, "taskId");
            if (taskIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) remindersByTaskId.get(cursor.getString(taskIdIndex));
                if (list != null) {
                    Reminder reminder = new Reminder();
                    reminder.setId(cursor.getString(0));
                    reminder.setUserId(cursor.getInt(1));
                    reminder.setTaskId(cursor.getString(2));
                    // The stored type and offset-type integers are passed as read to
                    // JsonHelper.fromValue and OffsetTypeConverter.fromId. An integer those
                    // converters don't know is dealt with in them, not here.
                    int typeId = cursor.getInt(3);
                    reminder.setType(JsonHelper.fromValue(typeId));
                    int offsetTypeId = cursor.getInt(4);
                    reminder.setOffsetType(OffsetTypeConverter.fromId(offsetTypeId));
                    reminder.setTimestamp(cursor.getLong(5));
                    reminder.setNote(cursor.getString(6));
                    reminder.setSynced(cursor.getInt(7) != 0);
                    reminder.setDeleted(cursor.getInt(8) != 0);
                    reminder.setUpdateTimestamp(cursor.getLong(9));
                    list.add(reminder);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs the statement held in deleteTaskSnoozeStatement with the task id bound at position 1,
     * inside its own transaction. The count of affected rows is dropped, so an id with nothing to
     * delete passes silently.
     */
    public final void deleteTaskSnooze(String taskId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.deleteTaskSnoozeStatement;
        // acquire hands out the shared compiled statement. release in the outer finally must
        // follow on every path so that later calls can reuse it. The id is bound before the
        // transaction begins.
        SupportSQLiteStatement compiled = statement.acquire();
        compiled.bindString(1, taskId);
        try {
            database.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                // endTransaction commits only because this line ran after the update. If
                // executeUpdateDelete throws, this line is skipped and the change is rolled back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }

    /** Reads the task with this id, without its relations; null when no task has that id. */
    public final Task getTaskById(String taskId) {
        // The id is bound as a string at position 1. Running the query and building the Task both
        // happen in TaskQueryCallable, picked by the code 7.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE id = ? LIMIT 1", 1);
        query.bindString(1, taskId);
        return (Task) new TaskQueryCallable(this, query, 7).call();
    }

    /**
     * Reads only the title column. It returns null both when no task has this id and when the
     * stored title is NULL, so a caller cannot tell the two cases apart from the result.
     */
    public final String getTaskTitle(String taskId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT task.title FROM task WHERE id = ? LIMIT 1", 1);
        query.bindString(1, taskId);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            // release returns the pooled RoomSQLiteQuery for reuse. It sits in the same finally as
            // the cursor close, so it runs even when reading throws.
            query.release();
        }
    }

    /**
     * The caller's query may select any subset of the named columns: each index is looked up by
     * name, and a field whose column is absent keeps its default. One transaction spans both the
     * main query and the follow-up recurrence-rule query.
     */
    public final ArrayList<TaskWithData> queryTasksWithData(SupportSQLiteQuery rawQuery) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, rawQuery, true);
            try {
                // getColumnIndex gives -1 for a column that is not in the result, and every guard
                // below tests for that value.
                int fileCountIndex = CursorUtil.getColumnIndex(cursor, "fileCount");
                int placeCountIndex = CursorUtil.getColumnIndex(cursor, "placeCount");
                int thingCountIndex = CursorUtil.getColumnIndex(cursor, "thingCount");
                int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                int ownerIdIndex = CursorUtil.getColumnIndex(cursor, "ownerId");
                int isNoteIndex = CursorUtil.getColumnIndex(cursor, "isNote");
                int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
                int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
                int colorIndex = CursorUtil.getColumnIndex(cursor, "color");
                int priorityIdIndex = CursorUtil.getColumnIndex(cursor, "priorityId");
                int startDateIndex = CursorUtil.getColumnIndex(cursor, "startDateTimestamp");
                int endDateIndex = CursorUtil.getColumnIndex(cursor, "endDateTimestamp");
                int allStartDateDayIndex = CursorUtil.getColumnIndex(cursor, "allStartDateDay");
                int allEndDateDayIndex = CursorUtil.getColumnIndex(cursor, "allEndDateDay");
                int hasDurationIndex = CursorUtil.getColumnIndex(cursor, "hasDuration");
                int catIdIndex = CursorUtil.getColumnIndex(cursor, "catId");
                int subTasksCountIndex = CursorUtil.getColumnIndex(cursor, "subTasksCount");
                int recurrenceTypeIdIndex = CursorUtil.getColumnIndex(cursor, "recurrenceTypeId");
                int recurrenceRuleIndex = CursorUtil.getColumnIndex(cursor, "recurrenceRule");
                int timeZoneIndex = CursorUtil.getColumnIndex(cursor, "timeZone");
                int createDateIndex = CursorUtil.getColumnIndex(cursor, "createDateTimestamp");
                int taskDeletedIndex = CursorUtil.getColumnIndex(cursor, "taskDeleted");
                int taskUpdateTimestampIndex = CursorUtil.getColumnIndex(cursor, "taskUpdateTimestamp");
                int taskSyncedIndex = CursorUtil.getColumnIndex(cursor, "taskSynced");
                int todayTaskOrderIdIndex = CursorUtil.getColumnIndex(cursor, "todayTaskOrderId");
                int priorityTaskOrderIdIndex = CursorUtil.getColumnIndex(cursor, "priorityTaskOrderId");
                int categoryTaskOrderIdIndex = CursorUtil.getColumnIndex(cursor, "categoryTaskOrderId");
                int snoozeIndex = CursorUtil.getColumnIndex(cursor, "taskSnoozeTimestamp");
                int categoryIdIndex = CursorUtil.getColumnIndex(cursor, "categoryId");
                int categoryOwnerIdIndex = CursorUtil.getColumnIndex(cursor, "categoryOwnerId");
                int categoryNameIndex = CursorUtil.getColumnIndex(cursor, "categoryName");
                int categoryColorIndex = CursorUtil.getColumnIndex(cursor, "categoryColor");
                int categoryTypeIdIndex = CursorUtil.getColumnIndex(cursor, "categoryTypeId");
                int tasksCountIndex = CursorUtil.getColumnIndex(cursor, "tasksCount");
                int categoryDeletedIndex = CursorUtil.getColumnIndex(cursor, "categoryDeleted");
                int categoryUpdateTimestampIndex = CursorUtil.getColumnIndex(cursor, "categoryUpdateTimestamp");
                int categorySyncedIndex = CursorUtil.getColumnIndex(cursor, "categorySynced");
                int categoryOrderIdIndex = CursorUtil.getColumnIndex(cursor, "categoryOrderId");
                int categoryParentIdIndex = CursorUtil.getColumnIndex(cursor, "categoryParentId");
                int stateIdIndex = CursorUtil.getColumnIndex(cursor, "stateId");
                // The done state's task id is read from the plain taskId column. If the caller's
                // query exposes another table's taskId under that name, DoneState is filled from
                // it.
                int stateTaskIdIndex = CursorUtil.getColumnIndex(cursor, "taskId");
                int doneSubTaskIdIndex = CursorUtil.getColumnIndex(cursor, "doneSubTaskId");
                int doneUserIdIndex = CursorUtil.getColumnIndex(cursor, "doneUserId");
                int stateDateIndex = CursorUtil.getColumnIndex(cursor, "stateDateTimestamp");
                int doneDateIndex = CursorUtil.getColumnIndex(cursor, "doneDateTimestamp");
                int isCompleteIndex = CursorUtil.getColumnIndex(cursor, "isComplete");
                int doneStateSyncedIndex = CursorUtil.getColumnIndex(cursor, "doneStateSynced");
                int doneStateDeletedIndex = CursorUtil.getColumnIndex(cursor, "doneStateDeleted");
                int doneStateUpdateTimestampIndex = CursorUtil.getColumnIndex(cursor, "doneStateUpdateTimestamp");
                // First pass: each distinct task id gets an empty list. containsKey keeps the
                // first list for an id, so rows with ids a, b, a give a map of two entries, and
                // both a rows will later share one list.
                ArrayMap rulesByTaskId = new ArrayMap(0);
                while (cursor.moveToNext()) {
                    String taskId = cursor.getString(idIndex);
                    if (!rulesByTaskId.containsKey(taskId)) {
                        rulesByTaskId.put(taskId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop's first moveToNext lands on
                // row 0. Without this, the cursor would already be past the end and the returned
                // list would be empty.
                cursor.moveToPosition(-1);
                // Fills every list with that task's rules in one query, or in chunks beyond 999
                // ids. Ids with no rules keep their empty list.
                loadRecurrenceRules(rulesByTaskId);
                // The capacity is the row count because exactly one TaskWithData is added per row.
                ArrayList list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Task task = new Task();
                    if (idIndex != -1) {
                        task.setId(cursor.getString(idIndex));
                    }
                    if (ownerIdIndex != -1) {
                        task.setOwnerId(cursor.getInt(ownerIdIndex));
                    }
                    if (isNoteIndex != -1) {
                        task.setNote(cursor.getInt(isNoteIndex) != 0);
                    }
                    if (titleIndex != -1) {
                        task.setTitle(cursor.getString(titleIndex));
                    }
                    if (descriptionIndex != -1) {
                        task.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                    }
                    if (colorIndex != -1) {
                        task.setColor(cursor.getInt(colorIndex));
                    }
                    if (priorityIdIndex != -1) {
                        int priorityId = cursor.getInt(priorityIdIndex);
                        // The stored priority integer is passed as read to
                        // TaskPriorityCompanion.fromValue.
                        task.setPriority(TaskPriorityCompanion.fromValue(priorityId));
                    }
                    if (startDateIndex != -1) {
                        // A NULL timestamp becomes a null Long, which DateConverter.fromTimestamp
                        // receives unchanged. The same pattern is used for every nullable date
                        // below.
                        task.setStartDate(DateConverter.fromTimestamp(cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex))));
                    }
                    if (endDateIndex != -1) {
                        task.setEndDate(DateConverter.fromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                    }
                    if (allStartDateDayIndex != -1) {
                        task.setAllStartDateDay(cursor.getInt(allStartDateDayIndex) != 0);
                    }
                    if (allEndDateDayIndex != -1) {
                        task.setAllEndDateDay(cursor.getInt(allEndDateDayIndex) != 0);
                    }
                    if (hasDurationIndex != -1) {
                        task.setHasDuration(cursor.getInt(hasDurationIndex) != 0);
                    }
                    if (catIdIndex != -1) {
                        task.setCategoryId(cursor.getString(catIdIndex));
                    }
                    if (subTasksCountIndex != -1) {
                        task.setSubTasksCount(cursor.getInt(subTasksCountIndex));
                    }
                    if (recurrenceTypeIdIndex != -1) {
                        int recurrenceTypeId = cursor.getInt(recurrenceTypeIdIndex);
                        // The stored recurrence type integer is handed as read to
                        // TypeCompanions.recurrenceTypeFromId.
                        task.setRecurrenceType(TypeCompanions.recurrenceTypeFromId(recurrenceTypeId));
                    }
                    if (recurrenceRuleIndex != -1) {
                        task.setRecurrenceRule(cursor.isNull(recurrenceRuleIndex) ? null : cursor.getString(recurrenceRuleIndex));
                    }
                    if (timeZoneIndex != -1) {
                        task.setTimeZone(cursor.isNull(timeZoneIndex) ? null : cursor.getString(timeZoneIndex));
                    }
                    if (createDateIndex != -1) {
                        task.setCreateDate(DateConverter.fromTimestamp(cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex))));
                    }
                    if (taskDeletedIndex != -1) {
                        task.setDeleted(cursor.getInt(taskDeletedIndex) != 0);
                    }
                    if (taskUpdateTimestampIndex != -1) {
                        task.setUpdateTimestamp(cursor.getLong(taskUpdateTimestampIndex));
                    }
                    if (taskSyncedIndex != -1) {
                        task.setSynced(cursor.getInt(taskSyncedIndex) != 0);
                    }
                    if (todayTaskOrderIdIndex != -1) {
                        // The three order ids are nullable, so a NULL stays null instead of
                        // reading as 0.
                        task.setTodayTaskOrderId(cursor.isNull(todayTaskOrderIdIndex) ? null : Integer.valueOf(cursor.getInt(todayTaskOrderIdIndex)));
                    }
                    if (priorityTaskOrderIdIndex != -1) {
                        task.setPriorityTaskOrderId(cursor.isNull(priorityTaskOrderIdIndex) ? null : Integer.valueOf(cursor.getInt(priorityTaskOrderIdIndex)));
                    }
                    if (categoryTaskOrderIdIndex != -1) {
                        task.setCategoryTaskOrderId(cursor.isNull(categoryTaskOrderIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryTaskOrderIdIndex)));
                    }
                    if (snoozeIndex != -1) {
                        task.setSnoozeDate(DateConverter.fromTimestamp(cursor.isNull(snoozeIndex) ? null : Long.valueOf(cursor.getLong(snoozeIndex))));
                    }
                    // No category when every category column is absent or NULL
                    Category category;
                    // A Category is built as soon as any one category column is present and
                    // non-NULL. For example, a row with only categoryName set still yields a
                    // Category, with its other fields taken from whatever the row holds.
                    if ((categoryIdIndex == -1 || cursor.isNull(categoryIdIndex))
                            && (categoryOwnerIdIndex == -1 || cursor.isNull(categoryOwnerIdIndex))
                            && (categoryNameIndex == -1 || cursor.isNull(categoryNameIndex))
                            && (categoryColorIndex == -1 || cursor.isNull(categoryColorIndex))
                            && (categoryTypeIdIndex == -1 || cursor.isNull(categoryTypeIdIndex))
                            && (tasksCountIndex == -1 || cursor.isNull(tasksCountIndex))
                            && (categoryDeletedIndex == -1 || cursor.isNull(categoryDeletedIndex))
                            && (categoryUpdateTimestampIndex == -1 || cursor.isNull(categoryUpdateTimestampIndex))
                            && (categorySyncedIndex == -1 || cursor.isNull(categorySyncedIndex))
                            && (categoryOrderIdIndex == -1 || cursor.isNull(categoryOrderIdIndex))
                            && (categoryParentIdIndex == -1 || cursor.isNull(categoryParentIdIndex))) {
                        category = null;
                    } else {
                        category = new Category();
                        if (categoryIdIndex != -1) {
                            category.setId(cursor.getString(categoryIdIndex));
                        }
                        if (categoryOwnerIdIndex != -1) {
                            category.setOwnerId(cursor.getInt(categoryOwnerIdIndex));
                        }
                        if (categoryNameIndex != -1) {
                            category.setName(cursor.getString(categoryNameIndex));
                        }
                        if (categoryColorIndex != -1) {
                            category.setColor(cursor.getInt(categoryColorIndex));
                        }
                        if (categoryTypeIdIndex != -1) {
                            int categoryTypeId = cursor.getInt(categoryTypeIdIndex);
                            // The stored category type integer goes to CategoryHolder.fromId as
                            // read.
                            category.setCategoryType(CategoryHolder.fromId(categoryTypeId));
                        }
                        if (tasksCountIndex != -1) {
                            category.setTasksCount(cursor.getInt(tasksCountIndex));
                        }
                        if (categoryDeletedIndex != -1) {
                            category.setDeleted(cursor.getInt(categoryDeletedIndex) != 0);
                        }
                        if (categoryUpdateTimestampIndex != -1) {
                            category.setUpdateTimestamp(cursor.getLong(categoryUpdateTimestampIndex));
                        }
                        if (categorySyncedIndex != -1) {
                            category.setSynced(cursor.getInt(categorySyncedIndex) != 0);
                        }
                        if (categoryOrderIdIndex != -1) {
                            category.setOrderId(cursor.getInt(categoryOrderIdIndex));
                        }
                        if (categoryParentIdIndex != -1) {
                            category.setParentId(cursor.isNull(categoryParentIdIndex) ? null : cursor.getString(categoryParentIdIndex));
                        }
                    }
                    // No done state when every done state column is absent or NULL
                    DoneState state;
                    // The same all-absent-or-NULL test decides whether a DoneState is built. A
                    // single non-NULL done-state column is enough to build one.
                    if ((stateIdIndex == -1 || cursor.isNull(stateIdIndex))
                            && (stateTaskIdIndex == -1 || cursor.isNull(stateTaskIdIndex))
                            && (doneSubTaskIdIndex == -1 || cursor.isNull(doneSubTaskIdIndex))
                            && (doneUserIdIndex == -1 || cursor.isNull(doneUserIdIndex))
                            && (stateDateIndex == -1 || cursor.isNull(stateDateIndex))
                            && (doneDateIndex == -1 || cursor.isNull(doneDateIndex))
                            && (isCompleteIndex == -1 || cursor.isNull(isCompleteIndex))
                            && (doneStateSyncedIndex == -1 || cursor.isNull(doneStateSyncedIndex))
                            && (doneStateDeletedIndex == -1 || cursor.isNull(doneStateDeletedIndex))
                            && (doneStateUpdateTimestampIndex == -1 || cursor.isNull(doneStateUpdateTimestampIndex))) {
                        state = null;
                    } else {
                        state = new DoneState();
                        if (stateIdIndex != -1) {
                            state.setId(cursor.getString(stateIdIndex));
                        }
                        if (stateTaskIdIndex != -1) {
                            state.setTaskId(cursor.getString(stateTaskIdIndex));
                        }
                        if (doneSubTaskIdIndex != -1) {
                            state.setSubTaskId(cursor.getString(doneSubTaskIdIndex));
                        }
                        if (doneUserIdIndex != -1) {
                            state.setDoneUserId(cursor.getInt(doneUserIdIndex));
                        }
                        if (stateDateIndex != -1) {
                            // stateDate must not be null. A row with, say, isComplete set but
                            // stateDateTimestamp NULL throws IllegalStateException.
                            // setTransactionSuccessful is then never reached, and the whole call
                            // fails without returning a list.
                            Date date = DateConverter.fromTimestamp(cursor.isNull(stateDateIndex) ? null : Long.valueOf(cursor.getLong(stateDateIndex)));
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            state.stateDate = date;
                        }
                        if (doneDateIndex != -1) {
                            state.setDoneDate(DateConverter.fromTimestamp(cursor.isNull(doneDateIndex) ? null : Long.valueOf(cursor.getLong(doneDateIndex))));
                        }
                        if (isCompleteIndex != -1) {
                            state.setComplete(cursor.getInt(isCompleteIndex) != 0);
                        }
                        if (doneStateSyncedIndex != -1) {
                            state.setSynced(cursor.getInt(doneStateSyncedIndex) != 0);
                        }
                        if (doneStateDeletedIndex != -1) {
                            state.setDeleted(cursor.getInt(doneStateDeletedIndex) != 0);
                        }
                        if (doneStateUpdateTimestampIndex != -1) {
                            state.setUpdateTimestamp(cursor.getLong(doneStateUpdateTimestampIndex));
                        }
                    }
                    // Every id was put in the map during the first pass, so this lookup finds a
                    // list, possibly empty. Rows sharing an id get the same list instance.
                    ArrayList rules = (ArrayList) rulesByTaskId.get(cursor.getString(idIndex));
                    TaskWithData data = new TaskWithData();
                    if (fileCountIndex != -1) {
                        // The three counts keep NULL as null, which stays distinct from a count of
                        // 0.
                        data.setFileCount(cursor.isNull(fileCountIndex) ? null : Integer.valueOf(cursor.getInt(fileCountIndex)));
                    }
                    if (placeCountIndex != -1) {
                        data.setPlaceCount(cursor.isNull(placeCountIndex) ? null : Integer.valueOf(cursor.getInt(placeCountIndex)));
                    }
                    if (thingCountIndex != -1) {
                        data.setThingCount(cursor.isNull(thingCountIndex) ? null : Integer.valueOf(cursor.getInt(thingCountIndex)));
                    }
                    data.task = task;
                    data.setCategory(category);
                    data.setDoneState(state);
                    data.setRecurrenceRules(rules);
                    list.add(data);
                }
                // This line is reached only after every row has been built. An exception on any
                // row skips it, so endTransaction closes the transaction without marking it
                // successful.
                database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Counts non-deleted, unfinished tasks of one priority that the user can see. These are tasks
     * the user owns, tasks in a category the user owns, and tasks in a category where the user has
     * an accepted, non-deleted category_user row. A task with no matching done_state row counts as
     * unfinished through the IS NULL branch.
     */
    public final int countTasksByPriority(int userId, TaskPriority priority) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Count(*) FROM task \n        LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND done_state.doneStateDeleted = 0)\n        LEFT OUTER JOIN category ON (category.categoryId = task.catId AND categoryDeleted = 0) \n        LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0 AND category_user.userId = ?)\n        LEFT OUTER JOIN category_parent ON (category_parent.categoryId = category.categoryId AND category_parent.categoryParentDeleted = 0) \n        WHERE (done_state.isComplete = 0 OR done_state.isComplete IS NULL) AND (task.ownerId = ? OR category_user.userId = ? \n        OR category.categoryOwnerId = ?) AND priorityId = ? AND taskDeleted = 0", 5);
        // The user id fills positions 1 to 4 in the order they appear: the category_user join,
        // then the task owner, the category_user user and the category owner in the WHERE clause.
        // priority.id fills position 5. For example, user 7 with priority id 2 binds 7, 7, 7, 7,
        // 2.
        long userIdValue = userId;
        query.bindLong(1, userIdValue);
        query.bindLong(2, userIdValue);
        query.bindLong(3, userIdValue);
        query.bindLong(4, userIdValue);
        query.bindLong(5, priority.id);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Count(*) returns one row, but a cursor with no row would still give 0 here.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Observes the task table together with all tables joined to it.
    public final Flowable observeTasks() {
        // The query takes no parameters and selects only task columns with LIMIT 1. Running it and
        // shaping the result are left to TaskQueryCallable with code 4.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `task`.`id`, `task`.`ownerId`, `task`.`isNote`, `task`.`title`, `task`.`description`, `task`.`color`, `task`.`priorityId`, `task`.`startDateTimestamp`, `task`.`endDateTimestamp`, `task`.`allStartDateDay`, `task`.`allEndDateDay`, `task`.`hasDuration`, `task`.`catId`, `task`.`subTasksCount`, `task`.`recurrenceTypeId`, `task`.`recurrenceRule`, `task`.`timeZone`, `task`.`createDateTimestamp`, `task`.`taskDeleted`, `task`.`taskUpdateTimestamp`, `task`.`taskSynced`, `task`.`todayTaskOrderId`, `task`.`priorityTaskOrderId`, `task`.`categoryTaskOrderId`, `task`.`taskSnoozeTimestamp` FROM task LEFT OUTER JOIN recurrence_rule ON recurrence_rule.taskId = task.id LEFT OUTER JOIN task_snooze ON task_snooze.snoozeTaskId = task.id LEFT OUTER JOIN done_state ON done_state.taskId = task.id LEFT OUTER JOIN category ON category.categoryId = task.catId LEFT OUTER JOIN category_user ON category_user.categoryId = category.categoryId LEFT OUTER JOIN category_parent ON category_parent.categoryId = category.categoryId LEFT OUTER JOIN category_task_order ON category_task_order.taskId = task.id LEFT OUTER JOIN today_task_order ON today_task_order.taskId = task.id LEFT OUTER JOIN priority_task_order ON priority_task_order.taskId = task.id LEFT OUTER JOIN sub_task ON (sub_task.subTaskId = '') LEFT OUTER JOIN file ON (file.taskId = '') LEFT OUTER JOIN task_place ON (task_place.taskId = '') LEFT OUTER JOIN task_thing ON (task_thing.taskId = '') LEFT OUTER JOIN place_thing ON (place_thing.placeId = '')LIMIT 1", 0);
        // These are the tables handed to createFlowable together with the query, and they match
        // the tables named in the query's joins. A table added to the joins belongs in this list
        // too.
        String[] tables = {"task", "recurrence_rule", "task_snooze", "done_state", "category", "category_user",
                "category_parent", "category_task_order", "today_task_order", "priority_task_order", "sub_task", "file",
                "task_place", "task_thing", "place_thing"};
        TaskQueryCallable callable = new TaskQueryCallable(this, query, 4);
        return RoomObservables.createFlowable(database, false, tables, callable);
    }

    /** Writes the whole task row over the stored one, in its own transaction. */
    public final void update(Task task) {
        // The write goes through taskReplaceAdapter, inside a transaction opened here.
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back, so a failed update leaves the stored row as it was.
            taskReplaceAdapter.insert(task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the same transaction pattern as update, but through taskInsertAdapter. How a clash with
     * an existing id is handled is decided by that adapter's code, not by this method.
     */
    public final void insertTask(Task task) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A failure here likewise skips setTransactionSuccessful, so nothing from a failed
            // insert is committed.
            taskInsertAdapter.insert(task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
