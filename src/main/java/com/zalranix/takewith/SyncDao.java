/*
 * Bridges the sync code and the Room database. Each save method writes one list of rows in one
 * transaction, through an insertion adapter built once in the constructor. Each get method runs a
 * fixed SELECT for the rows whose synced column is 0 and maps the cursor back into entity objects
 * by column index. isAllSynced asks the same question across every table the sync sends and stops
 * at the first unsynced row. All methods block on the database, so Room requires callers to run
 * them off the main thread.
 */
package com.zalranix.takewith;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.TaskPlace;
import com.zalranix.takewith.datasource.db.table.TaskThing;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.datasource.db.table.Widget;
import java.util.ArrayList;
import java.util.List;

/**
 * What sync moves: the save methods store rows as given (the server's answer or the first sync's
 * download), the get methods return the rows not yet synced.
 */
public final class SyncDao {

    /**
     * The generated Room database that every query and transaction runs on; each adapter below is
     * bound to it.
     */
    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter userAdapter;
    public final RowInsertAdapter taskAdapter;
    public final RowInsertAdapter todayTaskOrderAdapter;
    public final RowInsertAdapter subTaskAdapter;
    public final MultiTableInsertAdapter categoryAdapter;
    public final CategoryUpdateAdapter categoryUpdateAdapter;
    public final MultiTableInsertAdapter categoryOrderAdapter;
    public final MultiTableInsertAdapter categoryParentAdapter;
    public final MultiTableInsertAdapter categoryTaskOrderAdapter;
    public final MultiTableInsertAdapter categoryUserAdapter;
    public final MultiTableInsertAdapter changeActionAdapter;
    public final MultiTableInsertAdapter changeViewedAdapter;
    public final MultiTableInsertAdapter doneStateAdapter;
    public final MultiTableInsertAdapter fileAdapter;
    public final MultiTableInsertAdapter placeAdapter;
    public final MultiTableInsertAdapter placeThingAdapter;
    public final MultiTableInsertAdapter priorityTaskOrderAdapter;
    public final MultiTableInsertAdapter recurrenceRuleAdapter;
    public final MultiTableInsertAdapter reminderAdapter;
    public final MultiTableInsertAdapter thingAdapter;
    public final MultiTableInsertAdapter taskThingAdapter;
    public final MultiTableInsertAdapter taskPlaceAdapter;
    public final MultiTableInsertAdapter widgetAdapter;

    /**
     * Every adapter is created once here and reused by each save call. categoryUpdateAdapter, used
     * only by saveCategories, is the one that updates existing rows instead of inserting.
     */
    public SyncDao(AppDatabase_Impl database) {
        this.database = database;
        this.userAdapter = new MultiTableInsertAdapter(database, 27);
        this.taskAdapter = new RowInsertAdapter(this, database, 11);
        this.todayTaskOrderAdapter = new RowInsertAdapter(this, database, 14);
        this.subTaskAdapter = new RowInsertAdapter(this, database, 13);
        this.categoryAdapter = new MultiTableInsertAdapter(database, 0);
        this.categoryUpdateAdapter = new CategoryUpdateAdapter(this, database);
        this.categoryOrderAdapter = new MultiTableInsertAdapter(database, 1);
        this.categoryParentAdapter = new MultiTableInsertAdapter(database, 2);
        this.categoryTaskOrderAdapter = new MultiTableInsertAdapter(database, 3);
        this.categoryUserAdapter = new MultiTableInsertAdapter(database, 4);
        this.changeActionAdapter = new MultiTableInsertAdapter(database, 5);
        this.changeViewedAdapter = new MultiTableInsertAdapter(database, 6);
        this.doneStateAdapter = new MultiTableInsertAdapter(database, 8);
        this.fileAdapter = new MultiTableInsertAdapter(database, 10);
        this.placeAdapter = new MultiTableInsertAdapter(database, 11);
        this.placeThingAdapter = new MultiTableInsertAdapter(database, 12);
        this.priorityTaskOrderAdapter = new MultiTableInsertAdapter(database, 14);
        this.recurrenceRuleAdapter = new MultiTableInsertAdapter(database, 15);
        this.reminderAdapter = new MultiTableInsertAdapter(database, 16);
        this.thingAdapter = new MultiTableInsertAdapter(database, 22);
        this.taskThingAdapter = new MultiTableInsertAdapter(database, 24);
        this.taskPlaceAdapter = new MultiTableInsertAdapter(database, 25);
        this.widgetAdapter = new MultiTableInsertAdapter(database, 29);
    }

    /**
     * Wraps one adapter's batch in a transaction. If any row throws, endTransaction runs without
     * setTransactionSuccessful and the whole batch is rolled back; an empty list commits an empty
     * transaction. The assert is Room's guard against blocking calls made from a context tied to a
     * suspending transaction.
     */
    private void insertAll(EntityInsertionAdapter adapter, List rows) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Each save method below is this batch with its own adapter. Whether a row that already exists
     * is replaced, ignored or rejected depends on that adapter's conflict rule, not on this class.
     */
    public final void saveUsers(List users) { insertAll(userAdapter, users); }

    public final void saveTasks(List tasks) { insertAll(taskAdapter, tasks); }

    public final void saveTodayTaskOrders(List orders) { insertAll(todayTaskOrderAdapter, orders); }

    public final void saveSubTasks(List subTasks) { insertAll(subTaskAdapter, subTasks); }

    /** New categories are inserted, known ones are updated in place. */
    public final void saveCategories(List categories) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Inserting first and updating second inside one transaction means a thrown update
            // also undoes the inserts, so a category list is applied whole or not at all.
            categoryAdapter.insert(categories);
            categoryUpdateAdapter.handleMultiple(categories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void saveCategoryOrders(List orders) { insertAll(categoryOrderAdapter, orders); }

    public final void saveCategoryParents(List parents) { insertAll(categoryParentAdapter, parents); }

    public final void saveCategoryTaskOrders(List orders) { insertAll(categoryTaskOrderAdapter, orders); }

    public final void saveCategoryUsers(List users) { insertAll(categoryUserAdapter, users); }

    public final void saveChangeActions(List actions) { insertAll(changeActionAdapter, actions); }

    public final void saveChangesViewed(List viewed) { insertAll(changeViewedAdapter, viewed); }

    public final void saveDoneStates(List states) { insertAll(doneStateAdapter, states); }

    public final void saveFiles(List files) { insertAll(fileAdapter, files); }

    public final void savePlaces(List places) { insertAll(placeAdapter, places); }

    public final void savePlaceThings(List placeThings) { insertAll(placeThingAdapter, placeThings); }

    public final void savePriorityTaskOrders(List orders) { insertAll(priorityTaskOrderAdapter, orders); }

    public final void saveRecurrenceRules(List rules) { insertAll(recurrenceRuleAdapter, rules); }

    public final void saveReminders(List reminders) { insertAll(reminderAdapter, reminders); }

    public final void saveThings(List things) { insertAll(thingAdapter, things); }

    public final void saveTaskThings(List taskThings) { insertAll(taskThingAdapter, taskThings); }

    public final void saveTaskPlaces(List taskPlaces) { insertAll(taskPlaceAdapter, taskPlaces); }

    public final void saveWidgets(List widgets) { insertAll(widgetAdapter, widgets); }

    /**
     * Runs an SQL string with no bind arguments and returns a live cursor that the caller must
     * close. The false means Room does not copy the result into memory first.
     */
    private Cursor query(String sql) {
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        try {
            return DBUtil.query(database, query, false);
        } finally {
            query.release();
        }
    }

    /** True when no row waits to be sent: none of the tables that the sync adapter collects has one unsynced. */
    public final boolean isAllSynced() {
        // Pairs of a table name and that table's synced column, which the loop reads two at a
        // time. Entries must stay in name-then-column order and the array length must stay even,
        // or tables[i + 1] throws on the last step. The user table is not listed, so user rows
        // never affect the result.
        String[] tables = {"task", "taskSynced", "today_task_order", "todayTaskOrderSynced", "priority_task_order", "priorityTaskOrderSynced",
                "category_task_order", "categoryTaskOrderSynced", "sub_task", "subTaskSynced", "done_state", "doneStateSynced",
                "category", "categorySynced", "category_user", "categoryUserSynced", "category_order", "categoryOrderSynced",
                "category_parent", "categoryParentSynced", "thing", "thingSynced", "place_thing", "placeThingSynced",
                "recurrence_rule", "recurrenceRuleSynced", "reminder", "reminderSynced", "place", "placeSynced",
                "task_place", "taskPlaceSynced", "task_thing", "taskThingSynced", "change_action", "changeActionSynced",
                "change_viewed", "changeViewedSynced", "widget", "widgetSynced", "file", "fileSynced"};
        for (int i = 0; i < tables.length; i += 2) {
            // LIMIT 1 makes each probe stop at its first unsynced row. For example, with one
            // reminder whose reminderSynced is 0 and everything else synced, the loop passes
            // thirteen empty probes and returns false at the reminder pair. An empty table counts
            // as synced, and a NULL synced value does not match = 0. Try-with-resources closes the
            // cursor even on the early return.
            try (Cursor cursor = query("SELECT 1 FROM " + tables[i] + " WHERE " + tables[i + 1] + " = 0 LIMIT 1")) {
                if (cursor.moveToFirst()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Cursor.getLong's result for an SQL NULL is implementation-defined, so nullable columns are
     * checked first and come back as a Java null instead of a number.
     */
    private static Long getLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Same NULL handling for int columns, used for the optional recurrence fields.
     */
    private static Integer getInt(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    /**
     * Maps each unsynced rule by the column indexes of its own SELECT, so a change to the column
     * list must move the matching index reads with it. The nullable columns (start and end dates,
     * interval, and the year-to-weekday fields) go through getLong or getInt; the rest are read
     * directly.
     */
    public final List<RecurrenceRule> getRecurrenceRules() {
        Cursor cursor = query("SELECT `recurrenceId`,`userId`,`taskId`,`repeatStart`,`repeatEnd`,`repeatInterval`,`repeatYear`,`repeatMonth`,`repeatWeek`,`repeatDay`,`repeatWeekDay`,`timezoneOffset`,`daylightOffset`,`useDaylightTime`,`inDaylightTime`,`recurrenceRuleSynced`,`recurrenceRuleDeleted`,`recurrenceRuleUpdateTimestamp` FROM recurrence_rule WHERE recurrenceRuleSynced = 0");
        try {
            ArrayList<RecurrenceRule> rules = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RecurrenceRule rule = new RecurrenceRule();
                rule.setId(cursor.getString(0));
                rule.setUserId(cursor.getInt(1));
                rule.setTaskId(cursor.getString(2));
                rule.setRepeatStart(DateConverter.fromTimestamp(getLong(cursor, 3)));
                rule.setRepeatEnd(DateConverter.fromTimestamp(getLong(cursor, 4)));
                rule.setRepeatInterval(getLong(cursor, 5));
                rule.setRepeatYear(getInt(cursor, 6));
                rule.setRepeatMonth(getInt(cursor, 7));
                rule.setRepeatWeek(getInt(cursor, 8));
                rule.setRepeatDay(getInt(cursor, 9));
                rule.setRepeatWeekDay(getInt(cursor, 10));
                rule.setTimezoneOffset(cursor.getInt(11));
                rule.setDaylightOffset(cursor.getInt(12));
                // Flags are stored as integers, and any non-zero value reads as true.
                rule.setUseDaylightTime(cursor.getInt(13) != 0);
                rule.setInDaylightTime(cursor.getInt(14) != 0);
                // Because of the WHERE clause this column is always 0 here, so every returned rule
                // has synced set to false.
                rule.setSynced(cursor.getInt(15) != 0);
                rule.setDeleted(cursor.getInt(16) != 0);
                rule.setUpdateTimestamp(cursor.getLong(17));
                rules.add(rule);
            }
            return rules;
        } finally {
            cursor.close();
        }
    }

    /**
     * The type and offset columns hold integer codes, which JsonHelper.fromValue and
     * OffsetTypeConverter.fromId turn back into their types. As in the other get methods, the list
     * is presized by getCount and holds only rows whose reminderSynced is 0.
     */
    public final List<Reminder> getReminders() {
        Cursor cursor = query("SELECT `reminderId`,`userId`,`taskId`,`typeId`,`offsetTypeId`,`timestamp`,`note`,`reminderSynced`,`reminderDeleted`,`reminderUpdateTimestamp` FROM reminder WHERE reminderSynced = 0");
        try {
            ArrayList<Reminder> reminders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.setId(cursor.getString(0));
                reminder.setUserId(cursor.getInt(1));
                reminder.setTaskId(cursor.getString(2));
                reminder.setType(JsonHelper.fromValue(cursor.getInt(3)));
                reminder.setOffsetType(OffsetTypeConverter.fromId(cursor.getInt(4)));
                reminder.setTimestamp(cursor.getLong(5));
                reminder.setNote(cursor.getString(6));
                reminder.setSynced(cursor.getInt(7) != 0);
                reminder.setDeleted(cursor.getInt(8) != 0);
                reminder.setUpdateTimestamp(cursor.getLong(9));
                reminders.add(reminder);
            }
            return reminders;
        } finally {
            cursor.close();
        }
    }

    /**
     * Unlike most queries here, deleted and timestamp come before the synced flag, so indexes 7 to
     * 9 follow that order. Latitude and longitude are nullable doubles and stay null when their
     * column is NULL.
     */
    public final List<Place> getPlaces() {
        Cursor cursor = query("SELECT `placeId`,`ownerId`,`name`,`locationName`,`locationAddress`,`locationLatitude`,`locationLongitude`,`placeDeleted`,`placeUpdateTimestamp`,`placeSynced` FROM place WHERE placeSynced = 0");
        try {
            ArrayList<Place> places = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Place place = new Place();
                place.setId(cursor.getString(0));
                place.setOwnerId(cursor.getInt(1));
                place.setName(cursor.getString(2));
                place.setLocationName(cursor.getString(3));
                place.setLocationAddress(cursor.getString(4));
                place.setLocationLatitude(cursor.isNull(5) ? null : cursor.getDouble(5));
                place.setLocationLongitude(cursor.isNull(6) ? null : cursor.getDouble(6));
                place.setDeleted(cursor.getInt(7) != 0);
                place.setUpdateTimestamp(cursor.getLong(8));
                place.setSynced(cursor.getInt(9) != 0);
                places.add(place);
            }
            return places;
        } finally {
            cursor.close();
        }
    }

    /**
     * A task-place link has no id of its own. Its row holds the user, task and place ids, read in
     * that order.
     */
    public final List<TaskPlace> getTaskPlaces() {
        Cursor cursor = query("SELECT `userId`,`taskId`,`placeId`,`taskPlaceSynced`,`taskPlaceDeleted`,`taskPlaceUpdateTimestamp` FROM task_place WHERE taskPlaceSynced = 0");
        try {
            ArrayList<TaskPlace> taskPlaces = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TaskPlace taskPlace = new TaskPlace();
                taskPlace.setUserId(cursor.getInt(0));
                taskPlace.setTaskId(cursor.getString(1));
                taskPlace.setPlaceId(cursor.getString(2));
                taskPlace.setSynced(cursor.getInt(3) != 0);
                taskPlace.setDeleted(cursor.getInt(4) != 0);
                taskPlace.setUpdateTimestamp(cursor.getLong(5));
                taskPlaces.add(taskPlace);
            }
            return taskPlaces;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same layout as getTaskPlaces, with a thing id in place of the place id.
     */
    public final List<TaskThing> getTaskThings() {
        Cursor cursor = query("SELECT `userId`,`taskId`,`thingId`,`taskThingSynced`,`taskThingDeleted`,`taskThingUpdateTimestamp` FROM task_thing WHERE taskThingSynced = 0");
        try {
            ArrayList<TaskThing> taskThings = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TaskThing taskThing = new TaskThing();
                taskThing.setUserId(cursor.getInt(0));
                taskThing.setTaskId(cursor.getString(1));
                taskThing.setThingId(cursor.getString(2));
                taskThing.setSynced(cursor.getInt(3) != 0);
                taskThing.setDeleted(cursor.getInt(4) != 0);
                taskThing.setUpdateTimestamp(cursor.getLong(5));
                taskThings.add(taskThing);
            }
            return taskThings;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads two user ids, then four id-and-name pairs with pair n at indexes 2n+1 and 2n+2 (pair 1
     * at 3 and 4, pair 4 at 9 and 10). The integer changeType code is then decoded by fromCode.
     */
    public final List<ChangeAction> getChangeActions() {
        Cursor cursor = query("SELECT `id`,`userId1`,`userId2`,`dataId1`,`dataName1`,`dataId2`,`dataName2`,`dataId3`,`dataName3`,`dataId4`,`dataName4`,`changeType`,`changeActionSynced`,`deleted`,`updateTimestamp` FROM change_action WHERE changeActionSynced = 0");
        try {
            ArrayList<ChangeAction> actions = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChangeAction action = new ChangeAction();
                action.setId(cursor.getString(0));
                action.setUserId1(cursor.getInt(1));
                action.setUserId2(cursor.getInt(2));
                action.setDataId1(cursor.getString(3));
                action.setDataName1(cursor.getString(4));
                action.setDataId2(cursor.getString(5));
                action.setDataName2(cursor.getString(6));
                action.setDataId3(cursor.getString(7));
                action.setDataName3(cursor.getString(8));
                action.setDataId4(cursor.getString(9));
                action.setDataName4(cursor.getString(10));
                action.setChangeType(RecurrenceType.Companion.fromCode(cursor.getInt(11)));
                action.setSynced(cursor.getInt(12) != 0);
                action.setDeleted(cursor.getInt(13) != 0);
                action.setUpdateTimestamp(cursor.getLong(14));
                actions.add(action);
            }
            return actions;
        } finally {
            cursor.close();
        }
    }

    /**
     * A viewed marker links a user to a change id; only unsynced markers are returned.
     */
    public final List<ChangeViewed> getChangesViewed() {
        Cursor cursor = query("SELECT `userId`,`changeId`,`changeViewedSynced`,`changeViewedDeleted`,`changeViewedUpdateTimestamp` FROM change_viewed WHERE changeViewedSynced = 0");
        try {
            ArrayList<ChangeViewed> viewed = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChangeViewed changeViewed = new ChangeViewed();
                changeViewed.setUserId(cursor.getInt(0));
                changeViewed.setChangeId(cursor.getString(1));
                changeViewed.setSynced(cursor.getInt(2) != 0);
                changeViewed.setDeleted(cursor.getInt(3) != 0);
                changeViewed.setUpdateTimestamp(cursor.getLong(4));
                viewed.add(changeViewed);
            }
            return viewed;
        } finally {
            cursor.close();
        }
    }

    /**
     * Row mapping is left to RoomQueryRunner.readWidget, called once per row with the cursor
     * already moved onto it.
     */
    public final List<Widget> getWidgets() {
        Cursor cursor = query("SELECT `widgetId`,`ownerId`,`systemId`,`type`,`dataType`,`dataValue`,`themeStyle`,`transparent`,`fontSize`,`showFinished`,`showDetails`,`widgetSynced`,`widgetDeleted`,`widgetUpdateTimestamp` FROM widget WHERE widgetSynced = 0");
        try {
            ArrayList<Widget> widgets = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                widgets.add(RoomQueryRunner.readWidget(cursor));
            }
            return widgets;
        } finally {
            cursor.close();
        }
    }

    /**
     * fileUploaded and fileSynced are read as separate flags, so a returned file may or may not be
     * uploaded. Every returned file has fileSynced 0 because of the WHERE clause.
     */
    public final List<UserFile> getFiles() {
        Cursor cursor = query("SELECT `fileId`,`ownerId`,`taskId`,`displayFileName`,`fileName`,`downloadPath`,`fileUploaded`,`fileSynced`,`fileDeleted`,`fileUpdateTimestamp` FROM file WHERE fileSynced = 0");
        try {
            ArrayList<UserFile> files = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UserFile file = new UserFile();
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
                files.add(file);
            }
            return files;
        } finally {
            cursor.close();
        }
    }
}
