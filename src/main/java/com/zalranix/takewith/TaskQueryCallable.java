/*
 * Turns the rows of a prepared Room query into the app's task entities, choosing the row shape
 * from an integer fixed when the object is built. The caller supplies a DAO, whose database runs
 * the query, and a ready statement. Each call executes that statement and returns one of these,
 * depending on the selector: a single edit bundle, a list of edit bundles, a single integer, a
 * list of plain tasks, a list of dates, a list of sub-tasks with their done state, or a single
 * task. The two edit-bundle branches first walk the cursor to collect task ids and hand keyed
 * lists to three DAO loaders. They then rewind and walk the cursor again, so each bundle gets the
 * lists stored under its id. Branches that read related rows do so inside a transaction that is
 * marked successful only once all mapping is finished.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.SubTaskWithDoneState;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskToEdit;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Runs one of eight prepared read queries, chosen by queryType, and maps the cursor rows into
 * entity objects. Each instance carries its own RoomSQLiteQuery and releases it in finalize, so a
 * statement stays held until this object is collected. Any queryType outside 0 to 6 takes the
 * default branch, which reads a single Task.
 */
public final class TaskQueryCallable implements Callable {
    /**
     * Selects the branch in both call and finalize. It is final, so one instance always produces
     * the same result shape on every call.
     */
    public final int queryType;
    /**
     * Its database field runs every branch's query. Cases 0 and 1 also call its three loaders, and
     * those loaders run inside the same transaction as the main query.
     */
    public final TaskDao dao;
    /**
     * Executed afresh on each call and released only in finalize. Nothing in this class binds
     * arguments, so the statement must arrive ready to run.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the three arguments exactly as given, without checks. A null taskDao or sqlQuery only
     * shows up later, as a NullPointerException the first time call or finalize dereferences it.
     */
    public TaskQueryCallable(TaskDao taskDao, RoomSQLiteQuery sqlQuery, int index) {
        this.queryType = index;
        this.dao = taskDao;
        this.statement = sqlQuery;
    }

    /**
     * Returns Object because the result type depends on queryType, so callers must cast to the
     * type that matches the index they built with. Every case either returns or throws, which is
     * why the switch needs no break. Any exception from the cursor or from mapping propagates only
     * after the cursor is closed. Where a transaction is open, it is also ended without being
     * marked successful.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                // The DAO is held in a local because this branch needs it twice: for its database,
                // and again for the three loaders after the first pass.
                TaskDao taskDao = this.dao;
                RoomDatabase roomDatabase = taskDao.database;
                // Opening the transaction before the query puts the main rows and the three
                // relation loads in one transaction. If anything below throws,
                // setTransactionSuccessful is never reached, so endTransaction in the outer
                // finally rolls back.
                roomDatabase.beginTransaction();
                try {
                    // Passing true, unlike the single-pass branches, lets Room hand back an
                    // in-memory copy when the rows do not fit one cursor window. This branch walks
                    // the cursor twice: once for keys, once for mapping.
                    Cursor queryCursor = DBUtil.query(roomDatabase, this.statement, true);
                    try {
                        // All 36 indexes are resolved before any row is read.
                        // CursorUtil.getColumnIndexOrThrow throws when a name is absent from the
                        // result, so a select list missing any one of them fails before anything
                        // is mapped.
                        int idColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
                        int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "ownerId");
                        int isNoteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "isNote");
                        int titleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
                        int descriptionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
                        int colorColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "color");
                        int priorityIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "priorityId");
                        int startDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "startDateTimestamp");
                        int endDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "endDateTimestamp");
                        int allStartDateDayColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "allStartDateDay");
                        int allEndDateDayColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "allEndDateDay");
                        int hasDurationColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "hasDuration");
                        int catIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "catId");
                        int subTasksCountColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "subTasksCount");
                        int recurrenceTypeIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recurrenceTypeId");
                        int recurrenceRuleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recurrenceRule");
                        int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "timeZone");
                        int createDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "createDateTimestamp");
                        int taskDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskDeleted");
                        int taskUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskUpdateTimestamp");
                        int taskSyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskSynced");
                        int todayTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "todayTaskOrderId");
                        int priorityTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "priorityTaskOrderId");
                        int categoryTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryTaskOrderId");
                        int taskSnoozeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskSnoozeTimestamp");
                        int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryId");
                        int categoryOwnerIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryOwnerId");
                        int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryName");
                        int categoryColorColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryColor");
                        int categoryTypeIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryTypeId");
                        int tasksCountColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "tasksCount");
                        int categoryDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryDeleted");
                        int categoryUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryUpdateTimestamp");
                        int categorySyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categorySynced");
                        int categoryOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryOrderId");
                        int categoryParentIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryParentId");
                        // Three maps keyed by task id, each created with capacity 0. After the
                        // first pass, every distinct id in the result has an entry in all three.
                        ArrayMap remindersById = new ArrayMap(0);
                        ArrayMap recurrenceRulesById = new ArrayMap(0);
                        ArrayMap filesById = new ArrayMap(0);
                        // First pass. The id column is read once per map, so each map gains the
                        // same keys. containsKey keeps the first list when an id repeats across
                        // rows: ids A, A, B give each map two keys and two lists, not three.
                        while (queryCursor.moveToNext()) {
                            String reminderKey = queryCursor.getString(idColumn);
                            if (!remindersById.containsKey(reminderKey)) {
                                remindersById.put(reminderKey, new ArrayList());
                            }
                            String recurrenceKey = queryCursor.getString(idColumn);
                            if (!recurrenceRulesById.containsKey(recurrenceKey)) {
                                recurrenceRulesById.put(recurrenceKey, new ArrayList());
                            }
                            String fileKey = queryCursor.getString(idColumn);
                            if (!filesById.containsKey(fileKey)) {
                                filesById.put(fileKey, new ArrayList());
                            }
                        }
                        // The first pass leaves the cursor after the last row. Moving to -1 puts
                        // it back before the first row, so the mapping step below can start over.
                        queryCursor.moveToPosition(-1);
                        // The loaders are called only after every key exists. What each map holds
                        // under a task id after these three calls is exactly what gets attached to
                        // that task's bundle further down.
                        taskDao.loadReminders(remindersById);
                        taskDao.loadRecurrenceRules(recurrenceRulesById);
                        taskDao.loadUserFiles(filesById);
                        TaskToEdit result;
                        // Only the first row is mapped, even though every row contributed keys in
                        // the first pass. An empty result leaves result as null, and null is what
                        // the call returns.
                        if (queryCursor.moveToFirst()) {
                            Task task = new Task();
                            task.setId(queryCursor.getString(idColumn));
                            task.setOwnerId(queryCursor.getInt(ownerIdColumn));
                            // Any nonzero stored value counts as true: 1 and 2 both give true, and
                            // only 0 gives false.
                            task.setNote(queryCursor.getInt(isNoteColumn) != 0);
                            task.setTitle(queryCursor.getString(titleColumn));
                            // The isNull check keeps a missing description null instead of reading
                            // the column as a string.
                            task.setDescription(queryCursor.isNull(descriptionColumn) ? null : queryCursor.getString(descriptionColumn));
                            task.setColor(queryCursor.getInt(colorColumn));
                            // The stored priority number is turned into the task's priority value
                            // by the companion lookup; the mapping itself lives in that helper.
                            task.setPriority(TaskPriorityCompanion.fromValue(queryCursor.getInt(priorityIdColumn)));
                            // The timestamp is boxed only when present, so a null column reaches
                            // the converter as a null Long rather than as a number.
                            task.setStartDate(DateConverter.fromTimestamp(queryCursor.isNull(startDateColumn) ? null : Long.valueOf(queryCursor.getLong(startDateColumn))));
                            task.setEndDate(DateConverter.fromTimestamp(queryCursor.isNull(endDateColumn) ? null : Long.valueOf(queryCursor.getLong(endDateColumn))));
                            task.setAllStartDateDay(queryCursor.getInt(allStartDateDayColumn) != 0);
                            task.setAllEndDateDay(queryCursor.getInt(allEndDateDayColumn) != 0);
                            task.setHasDuration(queryCursor.getInt(hasDurationColumn) != 0);
                            // Unlike description or timeZone, catId is read with no isNull guard.
                            task.setCategoryId(queryCursor.getString(catIdColumn));
                            task.setSubTasksCount(queryCursor.getInt(subTasksCountColumn));
                            // The recurrence type is looked up from its stored integer id through
                            // the shared companion helper.
                            task.setRecurrenceType(TypeCompanions.recurrenceTypeFromId(queryCursor.getInt(recurrenceTypeIdColumn)));
                            task.setRecurrenceRule(queryCursor.isNull(recurrenceRuleColumn) ? null : queryCursor.getString(recurrenceRuleColumn));
                            task.setTimeZone(queryCursor.isNull(timeZoneColumn) ? null : queryCursor.getString(timeZoneColumn));
                            task.setCreateDate(DateConverter.fromTimestamp(queryCursor.isNull(createDateColumn) ? null : Long.valueOf(queryCursor.getLong(createDateColumn))));
                            task.setDeleted(queryCursor.getInt(taskDeletedColumn) != 0);
                            // The update timestamp is read as a primitive long with no null check,
                            // unlike the three date columns around it.
                            task.setUpdateTimestamp(queryCursor.getLong(taskUpdateTimestampColumn));
                            task.setSynced(queryCursor.getInt(taskSyncedColumn) != 0);
                            // Order ids are boxed only when present, so a null column stays null
                            // on the task rather than turning into a number. The next two lines
                            // follow the same pattern.
                            task.setTodayTaskOrderId(queryCursor.isNull(todayTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(todayTaskOrderIdColumn)));
                            task.setPriorityTaskOrderId(queryCursor.isNull(priorityTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(priorityTaskOrderIdColumn)));
                            task.setCategoryTaskOrderId(queryCursor.isNull(categoryTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(categoryTaskOrderIdColumn)));
                            // The snooze time passes through the same converter path as the start,
                            // end and create dates.
                            task.setSnoozeDate(DateConverter.fromTimestamp(queryCursor.isNull(taskSnoozeColumn) ? null : Long.valueOf(queryCursor.getLong(taskSnoozeColumn))));
                            // A Category is made only when at least one of the eleven category
                            // columns is non-null. When all eleven are null, category stays null
                            // and the bundle below receives null.
                            Category category = (queryCursor.isNull(categoryIdColumn) && queryCursor.isNull(categoryOwnerIdColumn) && queryCursor.isNull(categoryNameColumn) && queryCursor.isNull(categoryColorColumn) && queryCursor.isNull(categoryTypeIdColumn) && queryCursor.isNull(tasksCountColumn) && queryCursor.isNull(categoryDeletedColumn) && queryCursor.isNull(categoryUpdateTimestampColumn) && queryCursor.isNull(categorySyncedColumn) && queryCursor.isNull(categoryOrderIdColumn) && queryCursor.isNull(categoryParentIdColumn)) ? null : new Category();
                            if (category != null) {
                                // Once a Category exists, every one of its columns is read. Only
                                // parentId is guarded against null.
                                category.setId(queryCursor.getString(categoryIdColumn));
                                category.setOwnerId(queryCursor.getInt(categoryOwnerIdColumn));
                                category.setName(queryCursor.getString(categoryNameColumn));
                                category.setColor(queryCursor.getInt(categoryColorColumn));
                                // The category type is built from its stored integer id by the
                                // holder's lookup.
                                category.setCategoryType(CategoryHolder.fromId(queryCursor.getInt(categoryTypeIdColumn)));
                                category.setTasksCount(queryCursor.getInt(tasksCountColumn));
                                category.setDeleted(queryCursor.getInt(categoryDeletedColumn) != 0);
                                category.setUpdateTimestamp(queryCursor.getLong(categoryUpdateTimestampColumn));
                                category.setSynced(queryCursor.getInt(categorySyncedColumn) != 0);
                                category.setOrderId(queryCursor.getInt(categoryOrderIdColumn));
                                category.setParentId(queryCursor.isNull(categoryParentIdColumn) ? null : queryCursor.getString(categoryParentIdColumn));
                            }
                            // The task is set straight on the public field, while the category and
                            // the three lists go through setters.
                            TaskToEdit taskToEdit = new TaskToEdit();
                            taskToEdit.task = task;
                            taskToEdit.setCategory(category);
                            // Each lookup uses the same row id that was used as a key in the first
                            // pass. The first pass added that id to all three maps, so these are
                            // the very list objects those maps hold after the loaders ran.
                            taskToEdit.setReminders((ArrayList) remindersById.get(queryCursor.getString(idColumn)));
                            taskToEdit.setRecurrenceRules((ArrayList) recurrenceRulesById.get(queryCursor.getString(idColumn)));
                            taskToEdit.setFiles((ArrayList) filesById.get(queryCursor.getString(idColumn)));
                            result = taskToEdit;
                        } else {
                            result = null;
                        }
                        // Marked successful only after the whole row is mapped. The return then
                        // runs the inner finally, which closes the cursor, and after it the outer
                        // finally, which ends the transaction.
                        roomDatabase.setTransactionSuccessful();
                        return result;
                    } finally {
                        queryCursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Follows the same two-pass, transactional path as case 0, but maps every row rather
            // than only the first. It also reads ten done-state columns, for 46 names in all.
            case 1: {
                TaskDao taskDao = this.dao;
                RoomDatabase roomDatabase = taskDao.database;
                roomDatabase.beginTransaction();
                try {
                    // True again, because this branch also rewinds and re-reads the cursor after
                    // its key pass.
                    Cursor queryCursor = DBUtil.query(roomDatabase, this.statement, true);
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
                        int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "ownerId");
                        int isNoteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "isNote");
                        int titleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
                        int descriptionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
                        int colorColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "color");
                        int priorityIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "priorityId");
                        int startDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "startDateTimestamp");
                        int endDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "endDateTimestamp");
                        int allStartDateDayColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "allStartDateDay");
                        int allEndDateDayColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "allEndDateDay");
                        int hasDurationColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "hasDuration");
                        int catIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "catId");
                        int subTasksCountColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "subTasksCount");
                        int recurrenceTypeIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recurrenceTypeId");
                        int recurrenceRuleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recurrenceRule");
                        int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "timeZone");
                        int createDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "createDateTimestamp");
                        int taskDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskDeleted");
                        int taskUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskUpdateTimestamp");
                        int taskSyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskSynced");
                        int todayTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "todayTaskOrderId");
                        int priorityTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "priorityTaskOrderId");
                        int categoryTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryTaskOrderId");
                        int taskSnoozeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskSnoozeTimestamp");
                        int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryId");
                        int categoryOwnerIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryOwnerId");
                        int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryName");
                        int categoryColorColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryColor");
                        int categoryTypeIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryTypeId");
                        int tasksCountColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "tasksCount");
                        int categoryDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryDeleted");
                        int categoryUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryUpdateTimestamp");
                        int categorySyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categorySynced");
                        int categoryOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryOrderId");
                        int categoryParentIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryParentId");
                        // The done state's task id column is named plain taskId, while its other
                        // columns carry state or done prefixes.
                        int stateIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "stateId");
                        int stateTaskIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskId");
                        int doneSubTaskIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneSubTaskId");
                        int doneUserIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneUserId");
                        int stateDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "stateDateTimestamp");
                        int doneDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneDateTimestamp");
                        int isCompleteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "isComplete");
                        int doneStateSyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneStateSynced");
                        int doneStateDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneStateDeleted");
                        int doneStateUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneStateUpdateTimestamp");
                        ArrayMap remindersById = new ArrayMap(0);
                        ArrayMap recurrenceRulesById = new ArrayMap(0);
                        ArrayMap filesById = new ArrayMap(0);
                        // Key pass, identical to case 0: one entry per distinct task id in each of
                        // the three maps.
                        while (queryCursor.moveToNext()) {
                            String reminderKey = queryCursor.getString(idColumn);
                            if (!remindersById.containsKey(reminderKey)) {
                                remindersById.put(reminderKey, new ArrayList());
                            }
                            String recurrenceKey = queryCursor.getString(idColumn);
                            if (!recurrenceRulesById.containsKey(recurrenceKey)) {
                                recurrenceRulesById.put(recurrenceKey, new ArrayList());
                            }
                            String fileKey = queryCursor.getString(idColumn);
                            if (!filesById.containsKey(fileKey)) {
                                filesById.put(fileKey, new ArrayList());
                            }
                        }
                        // Rewinds after the key pass so the mapping loop below starts from the
                        // first row.
                        queryCursor.moveToPosition(-1);
                        taskDao.loadReminders(remindersById);
                        taskDao.loadRecurrenceRules(recurrenceRulesById);
                        taskDao.loadUserFiles(filesById);
                        // Sized by the row count, since every row yields one bundle. If two rows
                        // share id A, both bundles receive the same list objects from the maps.
                        ArrayList tasks = new ArrayList(queryCursor.getCount());
                        while (queryCursor.moveToNext()) {
                            Task task = new Task();
                            task.setId(queryCursor.getString(idColumn));
                            task.setOwnerId(queryCursor.getInt(ownerIdColumn));
                            task.setNote(queryCursor.getInt(isNoteColumn) != 0);
                            task.setTitle(queryCursor.getString(titleColumn));
                            task.setDescription(queryCursor.isNull(descriptionColumn) ? null : queryCursor.getString(descriptionColumn));
                            task.setColor(queryCursor.getInt(colorColumn));
                            task.setPriority(TaskPriorityCompanion.fromValue(queryCursor.getInt(priorityIdColumn)));
                            task.setStartDate(DateConverter.fromTimestamp(queryCursor.isNull(startDateColumn) ? null : Long.valueOf(queryCursor.getLong(startDateColumn))));
                            task.setEndDate(DateConverter.fromTimestamp(queryCursor.isNull(endDateColumn) ? null : Long.valueOf(queryCursor.getLong(endDateColumn))));
                            task.setAllStartDateDay(queryCursor.getInt(allStartDateDayColumn) != 0);
                            task.setAllEndDateDay(queryCursor.getInt(allEndDateDayColumn) != 0);
                            task.setHasDuration(queryCursor.getInt(hasDurationColumn) != 0);
                            task.setCategoryId(queryCursor.getString(catIdColumn));
                            task.setSubTasksCount(queryCursor.getInt(subTasksCountColumn));
                            task.setRecurrenceType(TypeCompanions.recurrenceTypeFromId(queryCursor.getInt(recurrenceTypeIdColumn)));
                            task.setRecurrenceRule(queryCursor.isNull(recurrenceRuleColumn) ? null : queryCursor.getString(recurrenceRuleColumn));
                            task.setTimeZone(queryCursor.isNull(timeZoneColumn) ? null : queryCursor.getString(timeZoneColumn));
                            task.setCreateDate(DateConverter.fromTimestamp(queryCursor.isNull(createDateColumn) ? null : Long.valueOf(queryCursor.getLong(createDateColumn))));
                            task.setDeleted(queryCursor.getInt(taskDeletedColumn) != 0);
                            task.setUpdateTimestamp(queryCursor.getLong(taskUpdateTimestampColumn));
                            task.setSynced(queryCursor.getInt(taskSyncedColumn) != 0);
                            task.setTodayTaskOrderId(queryCursor.isNull(todayTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(todayTaskOrderIdColumn)));
                            task.setPriorityTaskOrderId(queryCursor.isNull(priorityTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(priorityTaskOrderIdColumn)));
                            task.setCategoryTaskOrderId(queryCursor.isNull(categoryTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(categoryTaskOrderIdColumn)));
                            task.setSnoozeDate(DateConverter.fromTimestamp(queryCursor.isNull(taskSnoozeColumn) ? null : Long.valueOf(queryCursor.getLong(taskSnoozeColumn))));
                            // Same all-null test as case 0: with all eleven category columns null,
                            // this row's bundle gets no category.
                            Category category = (queryCursor.isNull(categoryIdColumn) && queryCursor.isNull(categoryOwnerIdColumn) && queryCursor.isNull(categoryNameColumn) && queryCursor.isNull(categoryColorColumn) && queryCursor.isNull(categoryTypeIdColumn) && queryCursor.isNull(tasksCountColumn) && queryCursor.isNull(categoryDeletedColumn) && queryCursor.isNull(categoryUpdateTimestampColumn) && queryCursor.isNull(categorySyncedColumn) && queryCursor.isNull(categoryOrderIdColumn) && queryCursor.isNull(categoryParentIdColumn)) ? null : new Category();
                            if (category != null) {
                                category.setId(queryCursor.getString(categoryIdColumn));
                                category.setOwnerId(queryCursor.getInt(categoryOwnerIdColumn));
                                category.setName(queryCursor.getString(categoryNameColumn));
                                category.setColor(queryCursor.getInt(categoryColorColumn));
                                category.setCategoryType(CategoryHolder.fromId(queryCursor.getInt(categoryTypeIdColumn)));
                                category.setTasksCount(queryCursor.getInt(tasksCountColumn));
                                category.setDeleted(queryCursor.getInt(categoryDeletedColumn) != 0);
                                category.setUpdateTimestamp(queryCursor.getLong(categoryUpdateTimestampColumn));
                                category.setSynced(queryCursor.getInt(categorySyncedColumn) != 0);
                                category.setOrderId(queryCursor.getInt(categoryOrderIdColumn));
                                category.setParentId(queryCursor.isNull(categoryParentIdColumn) ? null : queryCursor.getString(categoryParentIdColumn));
                            }
                            // A DoneState is made unless all ten done-state columns are null; when
                            // they are, the bundle's done state is null.
                            DoneState doneState = (queryCursor.isNull(stateIdColumn) && queryCursor.isNull(stateTaskIdColumn) && queryCursor.isNull(doneSubTaskIdColumn) && queryCursor.isNull(doneUserIdColumn) && queryCursor.isNull(stateDateColumn) && queryCursor.isNull(doneDateColumn) && queryCursor.isNull(isCompleteColumn) && queryCursor.isNull(doneStateSyncedColumn) && queryCursor.isNull(doneStateDeletedColumn) && queryCursor.isNull(doneStateUpdateTimestampColumn)) ? null : new DoneState();
                            if (doneState != null) {
                                doneState.setId(queryCursor.getString(stateIdColumn));
                                doneState.setTaskId(queryCursor.getString(stateTaskIdColumn));
                                doneState.setSubTaskId(queryCursor.getString(doneSubTaskIdColumn));
                                doneState.setDoneUserId(queryCursor.getInt(doneUserIdColumn));
                                // Once a done state exists, its state date is required. A null
                                // result from the converter throws IllegalStateException, which
                                // aborts the call and rolls back the transaction, so no partial
                                // list is returned.
                                Date stateDate = DateConverter.fromTimestamp(queryCursor.isNull(stateDateColumn) ? null : Long.valueOf(queryCursor.getLong(stateDateColumn)));
                                if (stateDate == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                }
                                // Assigned directly to the field, after the null check above has
                                // ruled out null.
                                doneState.stateDate = stateDate;
                                doneState.setDoneDate(DateConverter.fromTimestamp(queryCursor.isNull(doneDateColumn) ? null : Long.valueOf(queryCursor.getLong(doneDateColumn))));
                                doneState.setComplete(queryCursor.getInt(isCompleteColumn) != 0);
                                doneState.setSynced(queryCursor.getInt(doneStateSyncedColumn) != 0);
                                doneState.setDeleted(queryCursor.getInt(doneStateDeletedColumn) != 0);
                                doneState.setUpdateTimestamp(queryCursor.getLong(doneStateUpdateTimestampColumn));
                            }
                            // Looked up by the current row's id, which the key pass guarantees is
                            // a key in each map.
                            ArrayList reminders = (ArrayList) remindersById.get(queryCursor.getString(idColumn));
                            ArrayList recurrenceRules = (ArrayList) recurrenceRulesById.get(queryCursor.getString(idColumn));
                            ArrayList files = (ArrayList) filesById.get(queryCursor.getString(idColumn));
                            TaskToEdit taskToEdit = new TaskToEdit();
                            taskToEdit.task = task;
                            taskToEdit.setCategory(category);
                            // Unlike case 0, this bundle also carries the row's done state, which
                            // may be null.
                            taskToEdit.setDoneState(doneState);
                            taskToEdit.setReminders(reminders);
                            taskToEdit.setRecurrenceRules(recurrenceRules);
                            taskToEdit.setFiles(files);
                            tasks.add(taskToEdit);
                        }
                        // Reached only when every row mapped without throwing. The list is
                        // returned after the cursor closes and the transaction ends.
                        roomDatabase.setTransactionSuccessful();
                        return tasks;
                    } finally {
                        queryCursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Reads one integer from the first column of the first row. There is a single pass and
            // no transaction, so the query runs with false.
            case 2: {
                AppDatabase_Impl appDatabase = this.dao.database;
                RoomSQLiteQuery sqlQuery = this.statement;
                Cursor queryCursor = DBUtil.query(appDatabase, sqlQuery, false);
                try {
                    // moveToFirst is false for an empty result, and isNull catches a first column
                    // that is NULL. Both cases yield null, which the code below turns into an
                    // exception rather than returning it.
                    Integer value = (queryCursor.moveToFirst() && !queryCursor.isNull(0)) ? Integer.valueOf(queryCursor.getInt(0)) : null;
                    if (value != null) {
                        return value;
                    }
                    // The statement's SQL text is appended to the message, so the failure shows
                    // which query returned nothing.
                    throw new EmptyResultSetException("Query returned empty result set: ".concat(sqlQuery.getSql()));
                } finally {
                    // The cursor is closed whether the value is returned or the exception is
                    // thrown.
                    queryCursor.close();
                }
            }
            // Maps exactly as case 2: first column of first row, or the same exception when there
            // is no row or the value is NULL.
            case 3: {
                AppDatabase_Impl appDatabase = this.dao.database;
                RoomSQLiteQuery sqlQuery = this.statement;
                Cursor queryCursor = DBUtil.query(appDatabase, sqlQuery, false);
                try {
                    // As in case 2, either an empty cursor or a NULL first column ends up as the
                    // exception below.
                    Integer value = (queryCursor.moveToFirst() && !queryCursor.isNull(0)) ? Integer.valueOf(queryCursor.getInt(0)) : null;
                    if (value != null) {
                        return value;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: ".concat(sqlQuery.getSql()));
                } finally {
                    queryCursor.close();
                }
            }
            // Maps every row into a plain Task. There is no transaction, no category and no
            // relation loading, and each column is reached by a fixed index.
            case 4: {
                Cursor queryCursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    // Columns are read by their position in the select list.
                    ArrayList tasks = new ArrayList(queryCursor.getCount());
                    // Index 0 holds the id and index 24 the snooze timestamp, in the same order as
                    // the named columns of the other task branches. Inserting or reordering a
                    // column in the select list shifts every index after it.
                    while (queryCursor.moveToNext()) {
                        Task task = new Task();
                        task.setId(queryCursor.getString(0));
                        task.setOwnerId(queryCursor.getInt(1));
                        task.setNote(queryCursor.getInt(2) != 0);
                        task.setTitle(queryCursor.getString(3));
                        // Positions 4, 15 and 16 are the nullable strings, so each is guarded with
                        // isNull before it is read.
                        task.setDescription(queryCursor.isNull(4) ? null : queryCursor.getString(4));
                        task.setColor(queryCursor.getInt(5));
                        task.setPriority(TaskPriorityCompanion.fromValue(queryCursor.getInt(6)));
                        // Positions 7, 8, 17 and 24 are timestamps, each boxed only when present
                        // before it goes to the converter.
                        task.setStartDate(DateConverter.fromTimestamp(queryCursor.isNull(7) ? null : Long.valueOf(queryCursor.getLong(7))));
                        task.setEndDate(DateConverter.fromTimestamp(queryCursor.isNull(8) ? null : Long.valueOf(queryCursor.getLong(8))));
                        task.setAllStartDateDay(queryCursor.getInt(9) != 0);
                        task.setAllEndDateDay(queryCursor.getInt(10) != 0);
                        task.setHasDuration(queryCursor.getInt(11) != 0);
                        task.setCategoryId(queryCursor.getString(12));
                        task.setSubTasksCount(queryCursor.getInt(13));
                        task.setRecurrenceType(TypeCompanions.recurrenceTypeFromId(queryCursor.getInt(14)));
                        task.setRecurrenceRule(queryCursor.isNull(15) ? null : queryCursor.getString(15));
                        task.setTimeZone(queryCursor.isNull(16) ? null : queryCursor.getString(16));
                        task.setCreateDate(DateConverter.fromTimestamp(queryCursor.isNull(17) ? null : Long.valueOf(queryCursor.getLong(17))));
                        task.setDeleted(queryCursor.getInt(18) != 0);
                        task.setUpdateTimestamp(queryCursor.getLong(19));
                        task.setSynced(queryCursor.getInt(20) != 0);
                        // Positions 21 to 23 are the three optional order ids, kept null when the
                        // column is null.
                        task.setTodayTaskOrderId(queryCursor.isNull(21) ? null : Integer.valueOf(queryCursor.getInt(21)));
                        task.setPriorityTaskOrderId(queryCursor.isNull(22) ? null : Integer.valueOf(queryCursor.getInt(22)));
                        task.setCategoryTaskOrderId(queryCursor.isNull(23) ? null : Integer.valueOf(queryCursor.getInt(23)));
                        task.setSnoozeDate(DateConverter.fromTimestamp(queryCursor.isNull(24) ? null : Long.valueOf(queryCursor.getLong(24))));
                        tasks.add(task);
                    }
                    // An empty result gives an empty list, not null.
                    return tasks;
                } finally {
                    queryCursor.close();
                }
            }
            // Reads a list of dates from column 0, inside a transaction even though only one query
            // runs.
            case 5: {
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                try {
                    Cursor queryCursor = DBUtil.query(roomDatabase, this.statement, false);
                    try {
                        ArrayList dates = new ArrayList(queryCursor.getCount());
                        while (queryCursor.moveToNext()) {
                            // A NULL column reaches the converter as a null Long. Any null result
                            // fails the check just below.
                            Date date = DateConverter.fromTimestamp(queryCursor.isNull(0) ? null : Long.valueOf(queryCursor.getLong(0)));
                            // One null date throws IllegalStateException for the whole call.
                            // setTransactionSuccessful is then skipped and no partial list is
                            // returned.
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            dates.add(date);
                        }
                        // Reached only once every row has produced a non-null date.
                        roomDatabase.setTransactionSuccessful();
                        return dates;
                    } finally {
                        queryCursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Maps every row into a sub-task paired with its optional done state, inside a
            // transaction, with 22 named columns resolved before any row is read.
            case 6: {
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                try {
                    Cursor queryCursor = DBUtil.query(roomDatabase, this.statement, false);
                    try {
                        int titleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
                        int descriptionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
                        int priorityIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "priorityId");
                        int createDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "createDateTimestamp");
                        int subTaskIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "subTaskId");
                        int userIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "userId");
                        int orderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "orderId");
                        int parentIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "parentId");
                        int placeIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "placeId");
                        int subTaskSyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "subTaskSynced");
                        int subTaskDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "subTaskDeleted");
                        int subTaskUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "subTaskUpdateTimestamp");
                        int stateIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "stateId");
                        int stateTaskIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskId");
                        int doneSubTaskIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneSubTaskId");
                        int doneUserIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneUserId");
                        int stateDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "stateDateTimestamp");
                        int doneDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneDateTimestamp");
                        int isCompleteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "isComplete");
                        int doneStateSyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneStateSynced");
                        int doneStateDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneStateDeleted");
                        int doneStateUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "doneStateUpdateTimestamp");
                        ArrayList subTasks = new ArrayList(queryCursor.getCount());
                        while (queryCursor.moveToNext()) {
                            // The sub-task's id comes from subTaskId, not from a plain id column.
                            // parentId is read with no null guard, while placeId may be null.
                            SubTask subTask = new SubTask();
                            subTask.setTitle(queryCursor.getString(titleColumn));
                            subTask.setDescription(queryCursor.isNull(descriptionColumn) ? null : queryCursor.getString(descriptionColumn));
                            subTask.setPriority(TaskPriorityCompanion.fromValue(queryCursor.getInt(priorityIdColumn)));
                            subTask.setCreateDate(DateConverter.fromTimestamp(queryCursor.isNull(createDateColumn) ? null : Long.valueOf(queryCursor.getLong(createDateColumn))));
                            subTask.setId(queryCursor.getString(subTaskIdColumn));
                            subTask.setUserId(queryCursor.getInt(userIdColumn));
                            subTask.setOrderId(queryCursor.getInt(orderIdColumn));
                            subTask.setParentId(queryCursor.getString(parentIdColumn));
                            subTask.setPlaceId(queryCursor.isNull(placeIdColumn) ? null : queryCursor.getString(placeIdColumn));
                            subTask.setSynced(queryCursor.getInt(subTaskSyncedColumn) != 0);
                            subTask.setDeleted(queryCursor.getInt(subTaskDeletedColumn) != 0);
                            subTask.setUpdateTimestamp(queryCursor.getLong(subTaskUpdateTimestampColumn));
                            // Same ten-column all-null test as case 1: a row with no done-state
                            // values gets a null done state.
                            DoneState doneState = (queryCursor.isNull(stateIdColumn) && queryCursor.isNull(stateTaskIdColumn) && queryCursor.isNull(doneSubTaskIdColumn) && queryCursor.isNull(doneUserIdColumn) && queryCursor.isNull(stateDateColumn) && queryCursor.isNull(doneDateColumn) && queryCursor.isNull(isCompleteColumn) && queryCursor.isNull(doneStateSyncedColumn) && queryCursor.isNull(doneStateDeletedColumn) && queryCursor.isNull(doneStateUpdateTimestampColumn)) ? null : new DoneState();
                            if (doneState != null) {
                                doneState.setId(queryCursor.getString(stateIdColumn));
                                doneState.setTaskId(queryCursor.getString(stateTaskIdColumn));
                                doneState.setSubTaskId(queryCursor.getString(doneSubTaskIdColumn));
                                doneState.setDoneUserId(queryCursor.getInt(doneUserIdColumn));
                                // As in case 1, a done state whose state date comes back null
                                // throws. That rolls back the transaction and discards the partial
                                // list.
                                Date stateDate = DateConverter.fromTimestamp(queryCursor.isNull(stateDateColumn) ? null : Long.valueOf(queryCursor.getLong(stateDateColumn)));
                                if (stateDate == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                }
                                doneState.stateDate = stateDate;
                                doneState.setDoneDate(DateConverter.fromTimestamp(queryCursor.isNull(doneDateColumn) ? null : Long.valueOf(queryCursor.getLong(doneDateColumn))));
                                doneState.setComplete(queryCursor.getInt(isCompleteColumn) != 0);
                                doneState.setSynced(queryCursor.getInt(doneStateSyncedColumn) != 0);
                                doneState.setDeleted(queryCursor.getInt(doneStateDeletedColumn) != 0);
                                doneState.setUpdateTimestamp(queryCursor.getLong(doneStateUpdateTimestampColumn));
                            }
                            // The sub-task is set on the public field, while the done state goes
                            // through its setter.
                            SubTaskWithDoneState subTaskWithDoneState = new SubTaskWithDoneState();
                            subTaskWithDoneState.subTask = subTask;
                            subTaskWithDoneState.setDoneState(doneState);
                            subTasks.add(subTaskWithDoneState);
                        }
                        // Marked successful only after the last row is mapped.
                        roomDatabase.setTransactionSuccessful();
                        return subTasks;
                    } finally {
                        queryCursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Reads at most one Task, with no transaction and no category or relation data, using
            // the same 25 named columns as the task part of case 0.
            default: {
                Cursor queryCursor = DBUtil.query(this.dao.database, this.statement, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
                    int ownerIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "ownerId");
                    int isNoteColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "isNote");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "title");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
                    int colorColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "color");
                    int priorityIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "priorityId");
                    int startDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "startDateTimestamp");
                    int endDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "endDateTimestamp");
                    int allStartDateDayColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "allStartDateDay");
                    int allEndDateDayColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "allEndDateDay");
                    int hasDurationColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "hasDuration");
                    int catIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "catId");
                    int subTasksCountColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "subTasksCount");
                    int recurrenceTypeIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recurrenceTypeId");
                    int recurrenceRuleColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "recurrenceRule");
                    int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "timeZone");
                    int createDateColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "createDateTimestamp");
                    int taskDeletedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskDeleted");
                    int taskUpdateTimestampColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskUpdateTimestamp");
                    int taskSyncedColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskSynced");
                    int todayTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "todayTaskOrderId");
                    int priorityTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "priorityTaskOrderId");
                    int categoryTaskOrderIdColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "categoryTaskOrderId");
                    int taskSnoozeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskSnoozeTimestamp");
                    // Stays null when the result has no rows, and null is then what the call
                    // returns.
                    Task result = null;
                    // Only the first row is read; any further rows are ignored.
                    if (queryCursor.moveToFirst()) {
                        Task task = new Task();
                        task.setId(queryCursor.getString(idColumn));
                        task.setOwnerId(queryCursor.getInt(ownerIdColumn));
                        task.setNote(queryCursor.getInt(isNoteColumn) != 0);
                        task.setTitle(queryCursor.getString(titleColumn));
                        task.setDescription(queryCursor.isNull(descriptionColumn) ? null : queryCursor.getString(descriptionColumn));
                        task.setColor(queryCursor.getInt(colorColumn));
                        task.setPriority(TaskPriorityCompanion.fromValue(queryCursor.getInt(priorityIdColumn)));
                        task.setStartDate(DateConverter.fromTimestamp(queryCursor.isNull(startDateColumn) ? null : Long.valueOf(queryCursor.getLong(startDateColumn))));
                        task.setEndDate(DateConverter.fromTimestamp(queryCursor.isNull(endDateColumn) ? null : Long.valueOf(queryCursor.getLong(endDateColumn))));
                        task.setAllStartDateDay(queryCursor.getInt(allStartDateDayColumn) != 0);
                        task.setAllEndDateDay(queryCursor.getInt(allEndDateDayColumn) != 0);
                        task.setHasDuration(queryCursor.getInt(hasDurationColumn) != 0);
                        task.setCategoryId(queryCursor.getString(catIdColumn));
                        task.setSubTasksCount(queryCursor.getInt(subTasksCountColumn));
                        task.setRecurrenceType(TypeCompanions.recurrenceTypeFromId(queryCursor.getInt(recurrenceTypeIdColumn)));
                        task.setRecurrenceRule(queryCursor.isNull(recurrenceRuleColumn) ? null : queryCursor.getString(recurrenceRuleColumn));
                        task.setTimeZone(queryCursor.isNull(timeZoneColumn) ? null : queryCursor.getString(timeZoneColumn));
                        task.setCreateDate(DateConverter.fromTimestamp(queryCursor.isNull(createDateColumn) ? null : Long.valueOf(queryCursor.getLong(createDateColumn))));
                        task.setDeleted(queryCursor.getInt(taskDeletedColumn) != 0);
                        task.setUpdateTimestamp(queryCursor.getLong(taskUpdateTimestampColumn));
                        task.setSynced(queryCursor.getInt(taskSyncedColumn) != 0);
                        task.setTodayTaskOrderId(queryCursor.isNull(todayTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(todayTaskOrderIdColumn)));
                        task.setPriorityTaskOrderId(queryCursor.isNull(priorityTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(priorityTaskOrderIdColumn)));
                        task.setCategoryTaskOrderId(queryCursor.isNull(categoryTaskOrderIdColumn) ? null : Integer.valueOf(queryCursor.getInt(categoryTaskOrderIdColumn)));
                        // The snooze timestamp goes through an explicit local, which gives the
                        // same result as the inline form in the other branches: null stays null,
                        // and a present value is boxed.
                        Long snoozeTimestamp = null;
                        if (!queryCursor.isNull(taskSnoozeColumn)) {
                            snoozeTimestamp = Long.valueOf(queryCursor.getLong(taskSnoozeColumn));
                        }
                        task.setSnoozeDate(DateConverter.fromTimestamp(snoozeTimestamp));
                        result = task;
                    }
                    return result;
                } finally {
                    queryCursor.close();
                }
            }
        }
    }

    /**
     * Releases the statement when the garbage collector finalizes this object. Until then the same
     * statement may be executed by any number of call invocations. Every branch of the switch
     * picks the same field, so the outcome does not depend on queryType. Exceptions thrown from
     * finalize are ignored by the JVM, so a null statement fails here without effect on any
     * caller.
     */
    @Override
    public final void finalize() {
        RoomSQLiteQuery sqlQuery;
        switch (this.queryType) {
            case 0:
                sqlQuery = this.statement;
                break;
            case 1:
                sqlQuery = this.statement;
                break;
            case 2:
                sqlQuery = this.statement;
                break;
            case 3:
                sqlQuery = this.statement;
                break;
            case 4:
                sqlQuery = this.statement;
                break;
            case 5:
                sqlQuery = this.statement;
                break;
            case 6:
                sqlQuery = this.statement;
                break;
            default:
                sqlQuery = this.statement;
                break;
        }
        // After release the statement must not be executed again. That holds here because an
        // object being finalized can no longer have call invoked on it.
        sqlQuery.release();
    }
}
