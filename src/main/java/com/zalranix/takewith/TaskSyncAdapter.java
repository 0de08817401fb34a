/*
 * Pushes local changes to the server when Android's sync framework starts a run. onPerformSync
 * does nothing unless an auth token is stored, the network is reachable and a last-update time has
 * been saved. When all three hold, it reads every row whose synced flag is 0 from a series of Room
 * tables, using a raw query and a hand-written cursor mapping for each table. It collects those
 * rows, plus lists returned by SyncDao getters, into one SyncRequest. The request is sent with a
 * single blocking ApiService call, and only a successful response is passed, with the request, to
 * a TaskWorker run inside a transaction on the AppDatabase.
 */
package com.zalranix.takewith;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryOrder;
import com.zalranix.takewith.datasource.db.table.CategoryParent;
import com.zalranix.takewith.datasource.db.table.CategoryTaskOrder;
import com.zalranix.takewith.datasource.db.table.CategoryUser;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.PlaceThing;
import com.zalranix.takewith.datasource.db.table.PriorityTaskOrder;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.TodayTaskOrder;
import com.zalranix.takewith.model.SyncRequest;
import com.zalranix.takewith.model.events.WrongDateTimeEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

/**
 * Collaborators arrive through the constructor and are kept in final fields, so every sync run on
 * this adapter uses the same instances.
 */
public final class TaskSyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Supplies the RoomDatabase that each raw query in onPerformSync runs on, and the getters for
     * the lists that are not read with a raw query.
     */
    public final SyncDao syncRepository;
    public final UserDao preferencesStore;
    /**
     * Its sync call returns a Retrofit call, which is executed synchronously on the sync thread.
     */
    public final ApiService syncApi;
    /**
     * Holds the auth token and the preferences store with the last-update key; together they
     * decide whether a run does any work.
     */
    public final SyncPreferences userPreferences;
    /**
     * The transaction that follows a successful response runs on this database, while the raw
     * reads go through syncRepository's database.
     */
    public final AppDatabase database;
    public final AlarmScheduler appSettings;
    public final GeofenceScheduler reminderManager;
    public final NotificationUtils networkMonitor;
    public final TimeProvider timeProvider;
    /**
     * Receives every exception caught around the network call, both the SSL handshake failure and
     * any other exception.
     */
    public final CrashLogger errorLogger;

    public TaskSyncAdapter(Context context, SyncDao syncRepository, UserDao preferencesStore,
                           ApiService syncApi, SyncPreferences userPreferences, AppDatabase database,
                           AlarmScheduler appSettings, GeofenceScheduler reminderManager,
                           NotificationUtils networkMonitor, TimeProvider timeProvider, CrashLogger errorLogger) {
        // Passing true as autoInitialize lets the framework's base class handle
        // initialization-only sync requests itself, so those requests do not need separate code
        // here.
        super(context, true);

        this.syncRepository = syncRepository;
        this.preferencesStore = preferencesStore;
        this.syncApi = syncApi;
        this.userPreferences = userPreferences;
        this.database = database;
        this.appSettings = appSettings;
        this.reminderManager = reminderManager;
        this.networkMonitor = networkMonitor;
        this.timeProvider = timeProvider;
        this.errorLogger = errorLogger;
    }

    /**
     * The framework calls this on a worker thread started by AbstractThreadedSyncAdapter, so the
     * blocking database reads and the blocking network call below do not run on the main thread.
     */
    @Override
    public final void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Kept in a local so that both catch blocks below log to the same logger instance.
        CrashLogger crashLogger = this.errorLogger;
        SyncPreferences preferences = this.userPreferences;
        // Reads the stored last-update time with a default of 0, so a missing key yields 0 and
        // stops the push through the check below.
        long lastUpdate = preferences.preferences.getLong(preferences.lastUpdateTimePref, 0);

        // All three conditions must hold: the token must be non-empty, the network must be
        // reachable and lastUpdate must be nonzero. If any one fails, the method returns without
        // touching the database or the network.
        if (this.userPreferences.getAuthToken().length() != 0 &&
                NetworkUtils.isNetworkAvailable(getContext()) && lastUpdate != 0) {
            // The request carries lastUpdate with it; every list set below is attached to this one
            // object before it is sent.
            SyncRequest request = new SyncRequest(lastUpdate);

            // Tasks
            RoomSQLiteQuery rawQuery = RoomSQLiteQuery.acquire("SELECT `task`.`id` AS `id`, `task`.`ownerId` AS `ownerId`, `task`.`isNote` AS `isNote`, `task`.`title` AS `title`, `task`.`description` AS `description`, `task`.`color` AS `color`, `task`.`priorityId` AS `priorityId`, `task`.`startDateTimestamp` AS `startDateTimestamp`, `task`.`endDateTimestamp` AS `endDateTimestamp`, `task`.`allStartDateDay` AS `allStartDateDay`, `task`.`allEndDateDay` AS `allEndDateDay`, `task`.`hasDuration` AS `hasDuration`, `task`.`catId` AS `catId`, `task`.`subTasksCount` AS `subTasksCount`, `task`.`recurrenceTypeId` AS `recurrenceTypeId`, `task`.`recurrenceRule` AS `recurrenceRule`, `task`.`timeZone` AS `timeZone`, `task`.`createDateTimestamp` AS `createDateTimestamp`, `task`.`taskDeleted` AS `taskDeleted`, `task`.`taskUpdateTimestamp` AS `taskUpdateTimestamp`, `task`.`taskSynced` AS `taskSynced`, `task`.`todayTaskOrderId` AS `todayTaskOrderId`, `task`.`priorityTaskOrderId` AS `priorityTaskOrderId`, `task`.`categoryTaskOrderId` AS `categoryTaskOrderId`, `task`.`taskSnoozeTimestamp` AS `taskSnoozeTimestamp` FROM task WHERE taskSynced = 0", 0);
            // The query just above binds no arguments (count 0) and selects every task with
            // taskSynced = 0. The same acquire, query, map, close-and-release steps repeat for
            // each raw-query table below.
            RoomDatabase database = this.syncRepository.database;
            // This Room guard fails fast if a blocking query is issued while a suspending
            // transaction is active, instead of letting the query run outside that transaction.
            database.assertNotSuspendingTransaction();
            // Runs the query at once; the cursor it returns must be closed in the finally block
            // below.
            Cursor query = DBUtil.query(database, rawQuery, false);
            List<Task> tasks;
            try {
                // Sizes the list to the row count. An empty result gives an empty list, never
                // null, so the request always carries a list for tasks.
                tasks = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    Task value = new Task();
                    // Column indexes follow the SELECT order, from 0 for id to 24 for
                    // taskSnoozeTimestamp. If a column is added to or removed from the SQL, every
                    // index after it has to shift to match.
                    value.setId(query.getString(0));
                    value.setOwnerId(query.getInt(1));
                    // Booleans are stored as integers: 1 maps to true, 0 maps to false, and any
                    // other nonzero value also maps to true.
                    value.setNote(query.getInt(2) != 0);
                    value.setTitle(query.getString(3));
                    // Nullable columns are checked with isNull first, so a null stays null rather
                    // than depending on what the cursor returns for a null value.
                    value.setDescription(query.isNull(4) ? null : query.getString(4));
                    value.setColor(query.getInt(5));
                    int priorityId = query.getInt(6);
                    // The stored integer priority is turned back into the priority type through
                    // TaskPriorityCompanion.
                    value.setPriority(TaskPriorityCompanion.fromValue(priorityId));
                    // A null timestamp is passed to DateConverter as null. A value such as
                    // 1700000000000 is passed on as that long for conversion.
                    value.setStartDate(DateConverter.fromTimestamp(query.isNull(7) ? null : query.getLong(7)));
                    value.setEndDate(DateConverter.fromTimestamp(query.isNull(8) ? null : query.getLong(8)));
                    value.setAllStartDateDay(query.getInt(9) != 0);
                    value.setAllEndDateDay(query.getInt(10) != 0);
                    value.setHasDuration(query.getInt(11) != 0);
                    value.setCategoryId(query.getString(12));
                    value.setSubTasksCount(query.getInt(13));
                    int recurrenceTypeId = query.getInt(14);
                    // The recurrence type is rebuilt from its stored integer through
                    // RecurrenceType's companion.
                    value.setRecurrenceType(RecurrenceType.Companion.repeatFromValue(recurrenceTypeId));
                    value.setRecurrenceRule(query.isNull(15) ? null : query.getString(15));
                    value.setTimeZone(query.isNull(16) ? null : query.getString(16));
                    value.setCreateDate(DateConverter.fromTimestamp(query.isNull(17) ? null : query.getLong(17)));
                    value.setDeleted(query.getInt(18) != 0);
                    // The update timestamp is read without a null check, so the code treats this
                    // column as always holding a value.
                    value.setUpdateTimestamp(query.getLong(19));
                    value.setSynced(query.getInt(20) != 0);
                    // The three order ids are boxed and nullable: a task with no row in an order
                    // table keeps null here instead of 0.
                    value.setTodayTaskOrderId(query.isNull(21) ? null : query.getInt(21));
                    value.setPriorityTaskOrderId(query.isNull(22) ? null : query.getInt(22));
                    value.setCategoryTaskOrderId(query.isNull(23) ? null : query.getInt(23));
                    value.setSnoozeDate(DateConverter.fromTimestamp(query.isNull(24) ? null : query.getLong(24)));
                    tasks.add(value);
                }
            } finally {
                // Runs even when the mapping throws. The cursor is closed and the query object is
                // then returned to Room's pool, so it must not be used after release.
                query.close();
                rawQuery.release();
            }
            request.setTasks(tasks);

            // TodayTaskOrders
            rawQuery = RoomSQLiteQuery.acquire("SELECT `today_task_order`.`taskId` AS `taskId`, `today_task_order`.`userId` AS `userId`, `today_task_order`.`todayTaskOrderId` AS `todayTaskOrderId`, `today_task_order`.`todayTaskOrderSynced` AS `todayTaskOrderSynced`, `today_task_order`.`todayTaskOrderDeleted` AS `todayTaskOrderDeleted`, `today_task_order`.`todayTaskOrderUpdateTimestamp` AS `todayTaskOrderUpdateTimestamp` FROM today_task_order WHERE todayTaskOrderSynced = 0", 0);
            // Same pattern for unsynced today-order rows, with six columns in SELECT order: task
            // id, user id, order id, synced, deleted and update time.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<TodayTaskOrder> todayTaskOrders;
            try {
                todayTaskOrders = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    TodayTaskOrder value = new TodayTaskOrder();
                    value.setTaskId(query.getString(0));
                    value.setUserId(query.getInt(1));
                    // The table's todayTaskOrderId column is stored as the entity's generic order
                    // id.
                    value.setOrderId(query.getInt(2));
                    value.setSynced(query.getInt(3) != 0);
                    value.setDeleted(query.getInt(4) != 0);
                    value.setUpdateTimestamp(query.getLong(5));
                    todayTaskOrders.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setTodayTaskOrders(todayTaskOrders);

            // PriorityTaskOrders
            rawQuery = RoomSQLiteQuery.acquire("SELECT `priority_task_order`.`taskId` AS `taskId`, `priority_task_order`.`userId` AS `userId`, `priority_task_order`.`priorityTaskOrderId` AS `priorityTaskOrderId`, `priority_task_order`.`priorityTaskOrderSynced` AS `priorityTaskOrderSynced`, `priority_task_order`.`priorityTaskOrderDeleted` AS `priorityTaskOrderDeleted`, `priority_task_order`.`priorityTaskOrderUpdateTimestamp` AS `priorityTaskOrderUpdateTimestamp` FROM priority_task_order WHERE priorityTaskOrderSynced = 0", 0);
            // Same six-column shape as the today-order block, here for unsynced priority-order
            // rows.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<PriorityTaskOrder> priorityTaskOrders;
            try {
                priorityTaskOrders = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    PriorityTaskOrder value = new PriorityTaskOrder();
                    value.setTaskId(query.getString(0));
                    value.setUserId(query.getInt(1));
                    value.setOrderId(query.getInt(2));
                    value.setSynced(query.getInt(3) != 0);
                    value.setDeleted(query.getInt(4) != 0);
                    value.setUpdateTimestamp(query.getLong(5));
                    priorityTaskOrders.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setPriorityTaskOrders(priorityTaskOrders);

            // CategoryTaskOrders
            rawQuery = RoomSQLiteQuery.acquire("SELECT `category_task_order`.`taskId` AS `taskId`, `category_task_order`.`categoryId` AS `categoryId`, `category_task_order`.`categoryTaskOrderId` AS `categoryTaskOrderId`, `category_task_order`.`categoryTaskOrderSynced` AS `categoryTaskOrderSynced`, `category_task_order`.`categoryTaskOrderDeleted` AS `categoryTaskOrderDeleted`, `category_task_order`.`categoryTaskOrderUpdateTimestamp` AS `categoryTaskOrderUpdateTimestamp` FROM category_task_order WHERE categoryTaskOrderSynced = 0", 0);
            // Unsynced category-order rows for tasks, mapped in the same way as the two task-order
            // blocks above.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<CategoryTaskOrder> categoryTaskOrders;
            try {
                categoryTaskOrders = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    CategoryTaskOrder value = new CategoryTaskOrder();
                    value.setTaskId(query.getString(0));
                    // Unlike the two task-order tables, the second column here is a string
                    // category id rather than an integer user id.
                    value.setCategoryId(query.getString(1));
                    value.setOrderId(query.getInt(2));
                    value.setSynced(query.getInt(3) != 0);
                    value.setDeleted(query.getInt(4) != 0);
                    value.setUpdateTimestamp(query.getLong(5));
                    categoryTaskOrders.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setCategoryTaskOrders(categoryTaskOrders);

            // SubTasks
            rawQuery = RoomSQLiteQuery.acquire("SELECT `sub_task`.`subTaskId` AS `subTaskId`, `sub_task`.`userId` AS `userId`, `sub_task`.`orderId` AS `orderId`, `sub_task`.`parentId` AS `parentId`, `sub_task`.`title` AS `title`, `sub_task`.`description` AS `description`, `sub_task`.`priorityId` AS `priorityId`, `sub_task`.`placeId` AS `placeId`, `sub_task`.`createDateTimestamp` AS `createDateTimestamp`, `sub_task`.`subTaskSynced` AS `subTaskSynced`, `sub_task`.`subTaskDeleted` AS `subTaskDeleted`, `sub_task`.`subTaskUpdateTimestamp` AS `subTaskUpdateTimestamp` FROM sub_task WHERE subTaskSynced = 0", 0);
            // Unsynced subtasks; twelve columns mapped by position, from 0 for subTaskId to 11 for
            // the update time.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<SubTask> subTasks;
            try {
                subTasks = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    SubTask value = new SubTask();
                    value.setId(query.getString(0));
                    value.setUserId(query.getInt(1));
                    value.setOrderId(query.getInt(2));
                    value.setParentId(query.getString(3));
                    value.setTitle(query.getString(4));
                    value.setDescription(query.isNull(5) ? null : query.getString(5));
                    int priorityId = query.getInt(6);
                    // Subtask priority goes through the same integer-to-priority conversion used
                    // for tasks.
                    value.setPriority(TaskPriorityCompanion.fromValue(priorityId));
                    // The place id is optional; a null column leaves the subtask without a place.
                    value.setPlaceId(query.isNull(7) ? null : query.getString(7));
                    value.setCreateDate(DateConverter.fromTimestamp(query.isNull(8) ? null : query.getLong(8)));
                    value.setSynced(query.getInt(9) != 0);
                    value.setDeleted(query.getInt(10) != 0);
                    value.setUpdateTimestamp(query.getLong(11));
                    subTasks.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setSubTasks(subTasks);

            // DoneStates
            rawQuery = RoomSQLiteQuery.acquire("SELECT `done_state`.`stateId` AS `stateId`, `done_state`.`taskId` AS `taskId`, `done_state`.`doneSubTaskId` AS `doneSubTaskId`, `done_state`.`doneUserId` AS `doneUserId`, `done_state`.`stateDateTimestamp` AS `stateDateTimestamp`, `done_state`.`doneDateTimestamp` AS `doneDateTimestamp`, `done_state`.`isComplete` AS `isComplete`, `done_state`.`doneStateSynced` AS `doneStateSynced`, `done_state`.`doneStateDeleted` AS `doneStateDeleted`, `done_state`.`doneStateUpdateTimestamp` AS `doneStateUpdateTimestamp` FROM done_state WHERE doneStateSynced = 0", 0);
            // Unsynced done states; ten columns, each mapped by its position in the SELECT.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<DoneState> doneStates;
            try {
                doneStates = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    DoneState value = new DoneState();
                    value.setId(query.getString(0));
                    value.setTaskId(query.getString(1));
                    value.setSubTaskId(query.getString(2));
                    value.setDoneUserId(query.getInt(3));
                    // The state date is the one date in this file that must be present.
                    Date date = DateConverter.fromTimestamp(query.isNull(4) ? null : query.getLong(4));
                    if (date == null) {
                        // A null state date throws here. The finally block still closes the
                        // cursor, but the exception leaves onPerformSync, so no request is sent on
                        // that run.
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // Assigned straight to the field rather than through a setter, and only after
                    // the null check above has passed.
                    value.stateDate = date;
                    // The done date, unlike the state date, may be null, for example while a state
                    // is not yet complete.
                    value.setDoneDate(DateConverter.fromTimestamp(query.isNull(5) ? null : query.getLong(5)));
                    value.setComplete(query.getInt(6) != 0);
                    value.setSynced(query.getInt(7) != 0);
                    value.setDeleted(query.getInt(8) != 0);
                    value.setUpdateTimestamp(query.getLong(9));
                    doneStates.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setDoneStates(doneStates);

            // Categories
            rawQuery = RoomSQLiteQuery.acquire("SELECT `category`.`categoryId` AS `categoryId`, `category`.`categoryOwnerId` AS `categoryOwnerId`, `category`.`categoryName` AS `categoryName`, `category`.`categoryColor` AS `categoryColor`, `category`.`categoryTypeId` AS `categoryTypeId`, `category`.`tasksCount` AS `tasksCount`, `category`.`categoryDeleted` AS `categoryDeleted`, `category`.`categoryUpdateTimestamp` AS `categoryUpdateTimestamp`, `category`.`categorySynced` AS `categorySynced`, `category`.`categoryOrderId` AS `categoryOrderId`, `category`.`categoryParentId` AS `categoryParentId` FROM category WHERE categorySynced = 0", 0);
            // Unsynced categories; eleven columns, with the parent id last.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<Category> categories;
            try {
                categories = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    Category value = new Category();
                    value.setId(query.getString(0));
                    value.setOwnerId(query.getInt(1));
                    value.setName(query.getString(2));
                    value.setColor(query.getInt(3));
                    int categoryTypeId = query.getInt(4);
                    // The category type is rebuilt from its stored integer id through
                    // CategoryHolder.
                    value.setCategoryType(CategoryHolder.fromId(categoryTypeId));
                    value.setTasksCount(query.getInt(5));
                    value.setDeleted(query.getInt(6) != 0);
                    value.setUpdateTimestamp(query.getLong(7));
                    value.setSynced(query.getInt(8) != 0);
                    // The category's order id is read as a plain int, while the parent id on the
                    // next line is nullable.
                    value.setOrderId(query.getInt(9));
                    value.setParentId(query.isNull(10) ? null : query.getString(10));
                    categories.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setCategories(categories);

            // CategoryUsers
            rawQuery = RoomSQLiteQuery.acquire("SELECT `category_user`.`categoryId` AS `categoryId`, `category_user`.`userId` AS `userId`, `category_user`.`accepted` AS `accepted`, `category_user`.`categoryUserSynced` AS `categoryUserSynced`, `category_user`.`categoryUserDeleted` AS `categoryUserDeleted`, `category_user`.`categoryUserUpdateTimestamp` AS `categoryUserUpdateTimestamp` FROM category_user WHERE categoryUserSynced = 0", 0);
            // Unsynced category-user rows; they are built through a constructor instead of
            // setters.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<CategoryUser> categoryUsers;
            try {
                categoryUsers = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    String categoryId = query.getString(0);
                    int userId = query.getInt(1);
                    boolean accepted = query.getInt(2) != 0;
                    boolean synced = query.getInt(3) != 0;
                    boolean deleted = query.getInt(4) != 0;
                    // The first five values go to the constructor in the order shown, and the
                    // update timestamp is set afterwards through its setter.
                    CategoryUser value = new CategoryUser(categoryId, userId, accepted, synced, deleted);
                    value.setUpdateTimestamp(query.getLong(5));
                    categoryUsers.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setCategoryUsers(categoryUsers);

            // CategoryOrders
            rawQuery = RoomSQLiteQuery.acquire("SELECT `category_order`.`categoryId` AS `categoryId`, `category_order`.`userId` AS `userId`, `category_order`.`categoryOrderId` AS `categoryOrderId`, `category_order`.`categoryOrderSynced` AS `categoryOrderSynced`, `category_order`.`categoryOrderDeleted` AS `categoryOrderDeleted`, `category_order`.`categoryOrderUpdateTimestamp` AS `categoryOrderUpdateTimestamp` FROM category_order WHERE categoryOrderSynced = 0", 0);
            // Unsynced category-order rows, with the same six-column layout as the task-order
            // tables.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<CategoryOrder> categoryOrders;
            try {
                categoryOrders = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    CategoryOrder value = new CategoryOrder();
                    value.setCategoryId(query.getString(0));
                    value.setUserId(query.getInt(1));
                    value.setOrderId(query.getInt(2));
                    value.setSynced(query.getInt(3) != 0);
                    value.setDeleted(query.getInt(4) != 0);
                    value.setUpdateTimestamp(query.getLong(5));
                    categoryOrders.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setCategoryOrders(categoryOrders);

            // CategoryParents
            rawQuery = RoomSQLiteQuery.acquire("SELECT `category_parent`.`categoryId` AS `categoryId`, `category_parent`.`userId` AS `userId`, `category_parent`.`categoryParentId` AS `categoryParentId`, `category_parent`.`categoryParentSynced` AS `categoryParentSynced`, `category_parent`.`categoryParentDeleted` AS `categoryParentDeleted`, `category_parent`.`categoryParentUpdateTimestamp` AS `categoryParentUpdateTimestamp` FROM category_parent WHERE categoryParentSynced = 0", 0);
            // Unsynced category-parent rows, with the category id, user id and parent id followed
            // by the three sync fields.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<CategoryParent> categoryParents;
            try {
                categoryParents = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    CategoryParent value = new CategoryParent();
                    value.setCategoryId(query.getString(0));
                    value.setUserId(query.getInt(1));
                    // The parent id here is read with getString and no null check, unlike the
                    // category table's nullable parent column.
                    value.setParentId(query.getString(2));
                    value.setSynced(query.getInt(3) != 0);
                    value.setDeleted(query.getInt(4) != 0);
                    value.setUpdateTimestamp(query.getLong(5));
                    categoryParents.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setCategoryParents(categoryParents);

            // RecurrenceRules
            request.setRecurrenceRules(this.syncRepository.getRecurrenceRules());

            // Reminders
            request.setReminders(this.syncRepository.getReminders());

            // Places
            request.setPlaces(this.syncRepository.getPlaces());

            // Things
            rawQuery = RoomSQLiteQuery.acquire("SELECT `thing`.`thingId` AS `thingId`, `thing`.`ownerId` AS `ownerId`, `thing`.`name` AS `name`, `thing`.`thingDeleted` AS `thingDeleted`, `thing`.`thingUpdateTimestamp` AS `thingUpdateTimestamp`, `thing`.`thingSynced` AS `thingSynced` FROM thing WHERE thingSynced = 0", 0);
            // Unsynced things. The synced flag is the last column here, where most blocks above
            // read it before the deleted flag.
            database = this.syncRepository.database;
            database.assertNotSuspendingTransaction();
            query = DBUtil.query(database, rawQuery, false);
            List<Thing> things;
            try {
                things = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    Thing value = new Thing();
                    value.setId(query.getString(0));
                    value.setOwnerId(query.getInt(1));
                    value.setName(query.getString(2));
                    value.setDeleted(query.getInt(3) != 0);
                    value.setUpdateTimestamp(query.getLong(4));
                    value.setSynced(query.getInt(5) != 0);
                    things.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setThings(things);

            // PlaceThings
            rawQuery = RoomSQLiteQuery.acquire("SELECT `place_thing`.`userId` AS `userId`, `place_thing`.`placeId` AS `placeId`, `place_thing`.`thingId` AS `thingId`, `place_thing`.`placeThingSynced` AS `placeThingSynced`, `place_thing`.`placeThingDeleted` AS `placeThingDeleted`, `place_thing`.`placeThingUpdateTimestamp` AS `placeThingUpdateTimestamp` FROM place_thing WHERE placeThingSynced = 0", 0);
            // Uses the same syncRepository database as the blocks above, held in a separate local
            // variable.
            RoomDatabase database2 = this.syncRepository.database;
            database2.assertNotSuspendingTransaction();
            query = DBUtil.query(database2, rawQuery, false);
            List<PlaceThing> placeThings;
            try {
                placeThings = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    PlaceThing value = new PlaceThing();
                    // The user id is the first column in this table, so the indexes start there
                    // instead of at an id.
                    value.setUserId(query.getInt(0));
                    value.setPlaceId(query.getString(1));
                    value.setThingId(query.getString(2));
                    value.setSynced(query.getInt(3) != 0);
                    value.setDeleted(query.getInt(4) != 0);
                    value.setUpdateTimestamp(query.getLong(5));
                    placeThings.add(value);
                }
            } finally {
                query.close();
                rawQuery.release();
            }
            request.setPlaceThings(placeThings);

            // TaskPlaces
            request.setTaskPlaces(this.syncRepository.getTaskPlaces());

            // TaskThings
            request.setTaskThings(this.syncRepository.getTaskThings());

            // ChangeActions
            request.setChangeActions(this.syncRepository.getChangeActions());

            // ChangesViewed
            request.setChangesViewed(this.syncRepository.getChangesViewed());

            // Widgets
            request.setWidgets(this.syncRepository.getWidgets());

            // Files
            request.setFiles(this.syncRepository.getFiles());

            // Holds the Retrofit response so it can be read after the try block and handed to the
            // worker. It stays null when the call throws.
            ValueHolder holder = new ValueHolder();

            try {
                // execute blocks this sync thread until the server answers or the call throws.
                holder.value = this.syncApi.sync(request).execute();
            } catch (SSLHandshakeException e) {
                // The SSL handshake case has its own catch, which must come before the general one
                // because SSLHandshakeException is itself an Exception. It is logged and sent to
                // the crash logger like any other failure.
                Logger.error(e, "Exception: " + e.getMessage());
                crashLogger.log(e);
                // Beyond logging, this case posts a WrongDateTimeEvent on the default EventBus so
                // that subscribers elsewhere can react to it.
                EventBus.getDefault().post(new WrongDateTimeEvent());
            } catch (Exception e) {
                // Any other failure is logged and reported but not rethrown, so the run ends
                // quietly with holder.value still null.
                Logger.error(e, "Exception: " + e.getMessage());
                crashLogger.log(e);
            }

            // Reads the holder back as an Object; the cast on the next line is needed because the
            // holder stores the response untyped.
            Object response = holder.value;
            // Both a null response and a non-2xx status skip the write. For example, 204 passes,
            // but 401 or 500 leave the local database untouched.
            if (response != null && ((retrofit2.Response) response).isSuccessful()) {
                // Room's runInTransaction runs the worker in one transaction, which is committed
                // only if the worker returns without throwing. The worker gets this adapter, the
                // request that was sent and the holder with the response.
                this.database.runInTransaction(new TaskWorker(this, request, holder, 10));
            }
        }
    }
}
