/*
 * Builds and manages the SQLite schema behind the Room database by hand. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite open helper. On first creation that delegate
 * makes the 23 tables; it can also drop them by name, and on every open it stores the connection
 * and prepares invalidation tracking. TABLES is the one list of table names shared by
 * dropAllTables, the invalidation tracker and clearAllTables. A table added to createAllTables
 * must be added there too, or it is never dropped, observed or cleared.
 */
package com.zalranix.takewith.datasource.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Names exactly the 23 tables made in createAllTables; no foreign keys are declared, so the
     * order here does not matter to the drop and delete loops.
     */
    private static final String[] TABLES = {
            "task", "sub_task", "task_snooze", "today_task_order", "category", "category_order", "category_parent", "category_task_order", "category_user", "change_action", "change_viewed", "done_state", "file", "place", "place_thing", "priority_task_order", "recurrence_rule", "reminder", "task_place", "task_thing", "thing", "user", "widget"
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; RoomOpenHelper compares it with the version stored in an existing file
        // and, when they differ, looks for a migration path in the configuration.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Every table has its own synced, deleted and update-timestamp columns, so each
                // row carries its own sync flag, delete flag and change time. The task row also
                // repeats the three order ids and the snooze timestamp, which have tables of their
                // own.
                db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` TEXT, `ownerId` INTEGER, `isNote` INTEGER, `title` TEXT, `description` TEXT, `color` INTEGER, `priorityId` INTEGER, `startDateTimestamp` INTEGER, `endDateTimestamp` INTEGER, `allStartDateDay` INTEGER, `allEndDateDay` INTEGER, `hasDuration` INTEGER, `catId` TEXT, `subTasksCount` INTEGER, `recurrenceTypeId` INTEGER, `recurrenceRule` TEXT, `timeZone` TEXT, `createDateTimestamp` INTEGER, `taskDeleted` INTEGER, `taskUpdateTimestamp` INTEGER, `taskSynced` INTEGER, `todayTaskOrderId` INTEGER, `priorityTaskOrderId` INTEGER, `categoryTaskOrderId` INTEGER, `taskSnoozeTimestamp` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sub_task` (`subTaskId` TEXT, `userId` INTEGER, `orderId` INTEGER, `parentId` TEXT, `title` TEXT, `description` TEXT, `priorityId` INTEGER, `placeId` TEXT, `createDateTimestamp` INTEGER, `subTaskSynced` INTEGER, `subTaskDeleted` INTEGER, `subTaskUpdateTimestamp` INTEGER, PRIMARY KEY(`subTaskId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `task_snooze` (`snoozeTaskId` TEXT, `userId` INTEGER, `taskSnoozeTimestamp` INTEGER, `taskSnoozeSynced` INTEGER, `taskSnoozeDeleted` INTEGER, `taskSnoozeUpdateTimestamp` INTEGER, PRIMARY KEY(`snoozeTaskId`))");
                // Keyed by task and user together, so each user holds one today order per task,
                // and a second insert for the same pair conflicts with the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `today_task_order` (`taskId` TEXT, `userId` INTEGER, `todayTaskOrderId` INTEGER, `todayTaskOrderSynced` INTEGER, `todayTaskOrderDeleted` INTEGER, `todayTaskOrderUpdateTimestamp` INTEGER, PRIMARY KEY(`taskId`,`userId`))");
                // The category row also holds an order id and a parent id, which category_order
                // and category_parent store again per category and user.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`categoryId` TEXT, `categoryOwnerId` INTEGER, `categoryName` TEXT, `categoryColor` INTEGER, `categoryTypeId` INTEGER, `tasksCount` INTEGER, `categoryDeleted` INTEGER, `categoryUpdateTimestamp` INTEGER, `categorySynced` INTEGER, `categoryOrderId` INTEGER, `categoryParentId` TEXT, PRIMARY KEY(`categoryId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_order` (`categoryId` TEXT, `userId` INTEGER, `categoryOrderId` INTEGER, `categoryOrderSynced` INTEGER, `categoryOrderDeleted` INTEGER, `categoryOrderUpdateTimestamp` INTEGER, PRIMARY KEY(`categoryId`,`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_parent` (`categoryId` TEXT, `userId` INTEGER, `categoryParentId` TEXT, `categoryParentSynced` INTEGER, `categoryParentDeleted` INTEGER, `categoryParentUpdateTimestamp` INTEGER, PRIMARY KEY(`categoryId`,`userId`))");
                // Keyed by task and category, not by user, so one order value exists per task in
                // each category whichever user wrote it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_task_order` (`taskId` TEXT, `categoryId` TEXT, `categoryTaskOrderId` INTEGER, `categoryTaskOrderSynced` INTEGER, `categoryTaskOrderDeleted` INTEGER, `categoryTaskOrderUpdateTimestamp` INTEGER, PRIMARY KEY(`taskId`,`categoryId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_user` (`categoryId` TEXT, `userId` INTEGER, `accepted` INTEGER, `categoryUserSynced` INTEGER, `categoryUserDeleted` INTEGER, `categoryUserUpdateTimestamp` INTEGER, PRIMARY KEY(`categoryId`,`userId`))");
                // Four generic id and name slot pairs plus changeType describe one change; userId1
                // and userId2 are plain columns outside the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `change_action` (`id` TEXT, `userId1` INTEGER, `userId2` INTEGER, `dataId1` TEXT, `dataName1` TEXT, `dataId2` TEXT, `dataName2` TEXT, `dataId3` TEXT, `dataName3` TEXT, `dataId4` TEXT, `dataName4` TEXT, `changeType` INTEGER, `changeActionSynced` INTEGER, `deleted` INTEGER, `updateTimestamp` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `change_viewed` (`userId` INTEGER, `changeId` TEXT, `changeViewedSynced` INTEGER, `changeViewedDeleted` INTEGER, `changeViewedUpdateTimestamp` INTEGER, PRIMARY KEY(`userId`,`changeId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `done_state` (`stateId` TEXT, `taskId` TEXT, `doneSubTaskId` TEXT, `doneUserId` INTEGER, `stateDateTimestamp` INTEGER, `doneDateTimestamp` INTEGER, `isComplete` INTEGER, `doneStateSynced` INTEGER, `doneStateDeleted` INTEGER, `doneStateUpdateTimestamp` INTEGER, PRIMARY KEY(`stateId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`fileId` TEXT, `ownerId` INTEGER, `taskId` TEXT, `displayFileName` TEXT, `fileName` TEXT, `downloadPath` TEXT, `fileUploaded` INTEGER, `fileSynced` INTEGER, `fileDeleted` INTEGER, `fileUpdateTimestamp` INTEGER, PRIMARY KEY(`fileId`))");
                // Latitude and longitude are the only REAL columns in the schema; every other
                // number, flag and time is INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `place` (`placeId` TEXT, `ownerId` INTEGER, `name` TEXT, `locationName` TEXT, `locationAddress` TEXT, `locationLatitude` REAL, `locationLongitude` REAL, `placeDeleted` INTEGER, `placeUpdateTimestamp` INTEGER, `placeSynced` INTEGER, PRIMARY KEY(`placeId`))");
                // Keyed by place and thing, with userId outside the key, so the same pairing
                // written by two users is one row; task_place and task_thing follow the same
                // shape.
                db.execSQL("CREATE TABLE IF NOT EXISTS `place_thing` (`userId` INTEGER, `placeId` TEXT, `thingId` TEXT, `placeThingSynced` INTEGER, `placeThingDeleted` INTEGER, `placeThingUpdateTimestamp` INTEGER, PRIMARY KEY(`placeId`,`thingId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `priority_task_order` (`taskId` TEXT, `userId` INTEGER, `priorityTaskOrderId` INTEGER, `priorityTaskOrderSynced` INTEGER, `priorityTaskOrderDeleted` INTEGER, `priorityTaskOrderUpdateTimestamp` INTEGER, PRIMARY KEY(`taskId`,`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `recurrence_rule` (`recurrenceId` TEXT, `userId` INTEGER, `taskId` TEXT, `repeatStart` INTEGER, `repeatEnd` INTEGER, `repeatInterval` INTEGER, `repeatYear` INTEGER, `repeatMonth` INTEGER, `repeatWeek` INTEGER, `repeatDay` INTEGER, `repeatWeekDay` INTEGER, `timezoneOffset` INTEGER, `daylightOffset` INTEGER, `useDaylightTime` INTEGER, `inDaylightTime` INTEGER, `recurrenceRuleSynced` INTEGER, `recurrenceRuleDeleted` INTEGER, `recurrenceRuleUpdateTimestamp` INTEGER, PRIMARY KEY(`recurrenceId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`reminderId` TEXT, `userId` INTEGER, `taskId` TEXT, `typeId` INTEGER, `offsetTypeId` INTEGER, `timestamp` INTEGER, `note` TEXT, `reminderSynced` INTEGER, `reminderDeleted` INTEGER, `reminderUpdateTimestamp` INTEGER, PRIMARY KEY(`reminderId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `task_place` (`userId` INTEGER, `taskId` TEXT, `placeId` TEXT, `taskPlaceSynced` INTEGER, `taskPlaceDeleted` INTEGER, `taskPlaceUpdateTimestamp` INTEGER, PRIMARY KEY(`taskId`,`placeId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `task_thing` (`userId` INTEGER, `taskId` TEXT, `thingId` TEXT, `taskThingSynced` INTEGER, `taskThingDeleted` INTEGER, `taskThingUpdateTimestamp` INTEGER, PRIMARY KEY(`taskId`,`thingId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `thing` (`thingId` TEXT, `ownerId` INTEGER, `name` TEXT, `thingDeleted` INTEGER, `thingUpdateTimestamp` INTEGER, `thingSynced` INTEGER, PRIMARY KEY(`thingId`))");
                // The user id is INTEGER, matching the INTEGER ownerId and userId columns of the
                // other tables, while the other tables' own ids are TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER, `email` TEXT, `name` TEXT, `picture` TEXT, `locale` TEXT, `hasPassword` INTEGER, `isUpgraded` INTEGER, `upgradeExpireTimestamp` INTEGER, `userSynced` INTEGER, `userDeleted` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget` (`widgetId` TEXT, `ownerId` INTEGER, `systemId` INTEGER, `type` INTEGER, `dataType` INTEGER, `dataValue` TEXT, `themeStyle` INTEGER, `transparent` INTEGER, `fontSize` INTEGER, `showFinished` INTEGER, `showDetails` INTEGER, `widgetSynced` INTEGER, `widgetDeleted` INTEGER, `widgetUpdateTimestamp` INTEGER, PRIMARY KEY(`widgetId`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF EXISTS lets the loop run on a file where some of the tables are already gone.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored first, then the invalidation tracker is prepared on
                // that same connection; this runs on every open, not only after creation.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports a valid schema, so a file whose tables differ from
                // createAllTables still opens without complaint.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The RoomOpenHelper callback routes the SQLite helper's create, upgrade and open events
        // into the delegate above; config.name picks the database file.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, "", ""))
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; only the plain names in TABLES are watched.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Opens the database if it is not yet open, which runs the delegate's create or open steps
        // first.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any statement throws, setTransactionSuccessful
            // is skipped and endTransaction rolls every table back.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // Runs even after a failure, so the transaction is never left open.
            endTransaction();
            // A full WAL checkpoint then writes the logged pages back into the main file; the
            // returned cursor is closed at once because its rows are not used.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
        }
    }
}
