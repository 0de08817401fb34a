/*
 * Builds the INSERT statements that Room runs for 21 tables, from one adapter class whose
 * tableIndex picks the table. Two of them, Dependency and Preference, use androidx.work model
 * classes. Room's EntityInsertionAdapter asks createQuery for the SQL text and compiles it. For
 * each entity to insert, it hands that compiled statement to bind, which fills the placeholders
 * from the entity's getters before the insert runs. Both methods switch on the same tableIndex, so
 * for any index the column list in createQuery and the 1-based bind positions in bind must stay in
 * step. Any index outside 0 to 28 falls to the widget table in both methods.
 */
package com.zalranix.takewith;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import kotlin.jvm.internal.Intrinsics;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryOrder;
import com.zalranix.takewith.datasource.db.table.CategoryParent;
import com.zalranix.takewith.datasource.db.table.CategoryTaskOrder;
import com.zalranix.takewith.datasource.db.table.CategoryUser;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.PlaceThing;
import com.zalranix.takewith.datasource.db.table.PriorityTaskOrder;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.TaskPlace;
import com.zalranix.takewith.datasource.db.table.TaskThing;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.datasource.db.table.Widget;

/**
 * One instance serves exactly one table, because tableIndex is final and set once by a
 * constructor. Each entity handed to bind must be of the class that the chosen case casts to. A
 * non-null entity of another class fails with a ClassCastException at that cast, which is the
 * first statement of every case, so no column is bound for it.
 */
public final class MultiTableInsertAdapter extends EntityInsertionAdapter {
    // Selects the table (and entity type) this adapter inserts into.
    public final int tableIndex;

    /**
     * Passes the generated AppDatabase_Impl up to Room and stores the index as given. There is no
     * range check, so any value other than 0 to 28, negative ones included, selects the widget
     * table.
     */
    public MultiTableInsertAdapter(Object database, AppDatabase_Impl appDatabaseImpl, int tableIndex) {
        super(appDatabaseImpl);
        this.tableIndex = tableIndex;
    }

    /**
     * Fixes the index at 13, so this adapter can only write Preference rows: a string key with a
     * long value. A row that clashes on a unique or primary key is replaced by the new one.
     */
    public MultiTableInsertAdapter(RoomDatabase database) {
        super(database);
        this.tableIndex = 13;
        // Throws a Kotlin null-check exception naming the database parameter when it is null.
        Intrinsics.checkNotNullParameter(database, "database");
    }

    /**
     * General form where the caller picks the table by index. The caller must then pass only
     * entities of the class that this index casts to in bind.
     */
    public MultiTableInsertAdapter(RoomDatabase database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    /**
     * Returns the SQL text that Room compiles for this adapter's statement. Most cases use INSERT
     * OR REPLACE, so a clashing row is deleted and written again with every column taken from the
     * new entity. Category (index 0), Dependency (7) and done_state at index 9 use INSERT OR
     * IGNORE instead: a clash keeps the stored row and quietly drops the new one. In every case
     * the number of ? marks equals the highest position that bind uses for the same index.
     */
    @Override
    public final String createQuery() {
        // Each case returns a constant string, so the result depends on tableIndex alone. Several
        // indices give identical SQL: 1 and 17, 2 and 18, 5 and 26, 6 and 28, 11 and 21, 12 and
        // 23, 15 and 19, 16 and 20. Indices 8 and 9 list the same done_state columns and differ
        // only in the conflict clause.
        switch (this.tableIndex) {
            case 0:
                // Because of IGNORE, inserting a category that clashes with a stored row on a
                // unique key leaves the stored name, color, counts and order untouched rather than
                // overwriting them.
                return "INSERT OR IGNORE INTO `category` (`categoryId`,`categoryOwnerId`,`categoryName`,`categoryColor`,`categoryTypeId`,`tasksCount`,`categoryDeleted`,`categoryUpdateTimestamp`,`categorySynced`,`categoryOrderId`,`categoryParentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `category_order` (`categoryId`,`userId`,`categoryOrderId`,`categoryOrderSynced`,`categoryOrderDeleted`,`categoryOrderUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `category_parent` (`categoryId`,`userId`,`categoryParentId`,`categoryParentSynced`,`categoryParentDeleted`,`categoryParentUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `category_task_order` (`taskId`,`categoryId`,`categoryTaskOrderId`,`categoryTaskOrderSynced`,`categoryTaskOrderDeleted`,`categoryTaskOrderUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `category_user` (`categoryId`,`userId`,`accepted`,`categoryUserSynced`,`categoryUserDeleted`,`categoryUserUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `change_action` (`id`,`userId1`,`userId2`,`dataId1`,`dataName1`,`dataId2`,`dataName2`,`dataId3`,`dataName3`,`dataId4`,`dataName4`,`changeType`,`changeActionSynced`,`deleted`,`updateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `change_viewed` (`userId`,`changeId`,`changeViewedSynced`,`changeViewedDeleted`,`changeViewedUpdateTimestamp`) VALUES (?,?,?,?,?)";
            case 7:
                // Dependency rows hold only two work id strings. With IGNORE, a pair that clashes
                // on the table's key is skipped without error instead of replacing the stored row.
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 8:
                // Index 8 overwrites a clashing done_state row, while index 9 below keeps the
                // stored one. Their bind code is the same, so choosing between them only changes
                // what happens when the row already exists.
                return "INSERT OR REPLACE INTO `done_state` (`stateId`,`taskId`,`doneSubTaskId`,`doneUserId`,`stateDateTimestamp`,`doneDateTimestamp`,`isComplete`,`doneStateSynced`,`doneStateDeleted`,`doneStateUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR IGNORE INTO `done_state` (`stateId`,`taskId`,`doneSubTaskId`,`doneUserId`,`stateDateTimestamp`,`doneDateTimestamp`,`isComplete`,`doneStateSynced`,`doneStateDeleted`,`doneStateUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `file` (`fileId`,`ownerId`,`taskId`,`displayFileName`,`fileName`,`downloadPath`,`fileUploaded`,`fileSynced`,`fileDeleted`,`fileUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `place` (`placeId`,`ownerId`,`name`,`locationName`,`locationAddress`,`locationLatitude`,`locationLongitude`,`placeDeleted`,`placeUpdateTimestamp`,`placeSynced`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `place_thing` (`userId`,`placeId`,`thingId`,`placeThingSynced`,`placeThingDeleted`,`placeThingUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 13:
                // Two-column Preference row. The single-argument constructor always selects this
                // case.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 14:
                return "INSERT OR REPLACE INTO `priority_task_order` (`taskId`,`userId`,`priorityTaskOrderId`,`priorityTaskOrderSynced`,`priorityTaskOrderDeleted`,`priorityTaskOrderUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 15:
                // At 18 columns, recurrence_rule is the widest row written here. The order runs:
                // three ids, two dates, six optional repeat fields, two offsets, two daylight
                // flags and the three sync columns.
                return "INSERT OR REPLACE INTO `recurrence_rule` (`recurrenceId`,`userId`,`taskId`,`repeatStart`,`repeatEnd`,`repeatInterval`,`repeatYear`,`repeatMonth`,`repeatWeek`,`repeatDay`,`repeatWeekDay`,`timezoneOffset`,`daylightOffset`,`useDaylightTime`,`inDaylightTime`,`recurrenceRuleSynced`,`recurrenceRuleDeleted`,`recurrenceRuleUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 16:
                return "INSERT OR REPLACE INTO `reminder` (`reminderId`,`userId`,`taskId`,`typeId`,`offsetTypeId`,`timestamp`,`note`,`reminderSynced`,`reminderDeleted`,`reminderUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 17:
                return "INSERT OR REPLACE INTO `category_order` (`categoryId`,`userId`,`categoryOrderId`,`categoryOrderSynced`,`categoryOrderDeleted`,`categoryOrderUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 18:
                return "INSERT OR REPLACE INTO `category_parent` (`categoryId`,`userId`,`categoryParentId`,`categoryParentSynced`,`categoryParentDeleted`,`categoryParentUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 19:
                return "INSERT OR REPLACE INTO `recurrence_rule` (`recurrenceId`,`userId`,`taskId`,`repeatStart`,`repeatEnd`,`repeatInterval`,`repeatYear`,`repeatMonth`,`repeatWeek`,`repeatDay`,`repeatWeekDay`,`timezoneOffset`,`daylightOffset`,`useDaylightTime`,`inDaylightTime`,`recurrenceRuleSynced`,`recurrenceRuleDeleted`,`recurrenceRuleUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 20:
                return "INSERT OR REPLACE INTO `reminder` (`reminderId`,`userId`,`taskId`,`typeId`,`offsetTypeId`,`timestamp`,`note`,`reminderSynced`,`reminderDeleted`,`reminderUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 21:
                return "INSERT OR REPLACE INTO `place` (`placeId`,`ownerId`,`name`,`locationName`,`locationAddress`,`locationLatitude`,`locationLongitude`,`placeDeleted`,`placeUpdateTimestamp`,`placeSynced`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 22:
                // Unlike the link and order tables, thing and place put the deleted flag and
                // timestamp before the synced flag, and bind follows that order.
                return "INSERT OR REPLACE INTO `thing` (`thingId`,`ownerId`,`name`,`thingDeleted`,`thingUpdateTimestamp`,`thingSynced`) VALUES (?,?,?,?,?,?)";
            case 23:
                return "INSERT OR REPLACE INTO `place_thing` (`userId`,`placeId`,`thingId`,`placeThingSynced`,`placeThingDeleted`,`placeThingUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 24:
                return "INSERT OR REPLACE INTO `task_thing` (`userId`,`taskId`,`thingId`,`taskThingSynced`,`taskThingDeleted`,`taskThingUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 25:
                return "INSERT OR REPLACE INTO `task_place` (`userId`,`taskId`,`placeId`,`taskPlaceSynced`,`taskPlaceDeleted`,`taskPlaceUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 26:
                return "INSERT OR REPLACE INTO `change_action` (`id`,`userId1`,`userId2`,`dataId1`,`dataName1`,`dataId2`,`dataName2`,`dataId3`,`dataName3`,`dataId4`,`dataName4`,`changeType`,`changeActionSynced`,`deleted`,`updateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 27:
                // The user table has no update timestamp column and ends with userSynced then
                // userDeleted, so its binding stops at position 10.
                return "INSERT OR REPLACE INTO `user` (`id`,`email`,`name`,`picture`,`locale`,`hasPassword`,`isUpgraded`,`upgradeExpireTimestamp`,`userSynced`,`userDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 28:
                return "INSERT OR REPLACE INTO `change_viewed` (`userId`,`changeId`,`changeViewedSynced`,`changeViewedDeleted`,`changeViewedUpdateTimestamp`) VALUES (?,?,?,?,?)";
            default:
                // Reached for index 29 and for every other unlisted value, negatives included,
                // which makes the widget table the catch-all target.
                return "INSERT OR REPLACE INTO `widget` (`widgetId`,`ownerId`,`systemId`,`type`,`dataType`,`dataValue`,`themeStyle`,`transparent`,`fontSize`,`showFinished`,`showDetails`,`widgetSynced`,`widgetDeleted`,`widgetUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Fills the placeholders of the statement compiled from createQuery, using 1-based positions
     * that follow the column order of the matching case. Booleans are written as 1 or 0. Values
     * that are checked for null first go to bindNull when missing, so they land as SQL NULL.
     * Values read without such a check go straight to bindString, bindLong or bindDouble. Each
     * case returns right after its last bind, so control never falls into the next case.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object it) {
        // Selects the same case as createQuery because both read the same final tableIndex. The
        // positions bound below are therefore always those of the SQL this statement was compiled
        // from.
        switch (this.tableIndex) {
            case 0: {
                // The cast ties index 0 to Category.
                Category entity = (Category) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getOwnerId());
                statement.bindString(3, entity.getName());
                statement.bindLong(4, entity.getColor());
                // The category type is stored through its numeric code field, not by name. The
                // null check throws before the code is read, so a category without a type fails
                // before anything is inserted.
                CategoryHolder categoryType = entity.getCategoryType();
                Intrinsics.checkNotNullParameter(categoryType, "categoryType");
                statement.bindLong(5, categoryType.code);
                statement.bindLong(6, entity.getTasksCount());
                // Example: a category with deleted true and synced false binds 1 at position 7 and
                // 0 at position 9, with the update timestamp at 8 between them.
                statement.bindLong(7, entity.getDeleted() ? 1 : 0);
                statement.bindLong(8, entity.getUpdateTimestamp());
                statement.bindLong(9, entity.getSynced() ? 1 : 0);
                statement.bindLong(10, entity.getOrderId());
                // parentId is the only category value checked for null. When it is missing,
                // position 11 becomes SQL NULL; otherwise the parent id string is bound. Both
                // branches return, ending the case.
                if (entity.getParentId() == null) {
                    statement.bindNull(11);
                    return;
                } else {
                    statement.bindString(11, entity.getParentId());
                    return;
                }
            }
            case 1: {
                // Positions 4 to 6 follow the trailing layout shared by the order and link tables:
                // synced flag, deleted flag, then the update timestamp as a long.
                CategoryOrder entity = (CategoryOrder) it;
                statement.bindString(1, entity.getCategoryId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getOrderId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 2: {
                CategoryParent entity = (CategoryParent) it;
                statement.bindString(1, entity.getCategoryId());
                statement.bindLong(2, entity.getUserId());
                // The parent id is bound with bindString without a null check, unlike Category's
                // parentId at position 11.
                statement.bindString(3, entity.getParentId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 3: {
                CategoryTaskOrder entity = (CategoryTaskOrder) it;
                // The key strings come first as taskId then categoryId, matching the column order
                // in createQuery. Both are text, so swapping these two binds would store each id
                // in the other's column without any error.
                statement.bindString(1, entity.getTaskId());
                statement.bindString(2, entity.getCategoryId());
                statement.bindLong(3, entity.getOrderId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 4: {
                CategoryUser entity = (CategoryUser) it;
                statement.bindString(1, entity.getCategoryId());
                statement.bindLong(2, entity.getUserId());
                // accepted is a boolean stored as 1 or 0, like the two flags after it.
                statement.bindLong(3, entity.getAccepted() ? 1 : 0);
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 5: {
                ChangeAction entity = (ChangeAction) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getUserId1());
                statement.bindLong(3, entity.getUserId2());
                // The four data id and name pairs fill positions 4 to 11, alternating id then
                // name. All eight are bound as strings without null checks.
                statement.bindString(4, entity.getDataId1());
                statement.bindString(5, entity.getDataName1());
                statement.bindString(6, entity.getDataId2());
                statement.bindString(7, entity.getDataName2());
                statement.bindString(8, entity.getDataId3());
                statement.bindString(9, entity.getDataName3());
                statement.bindString(10, entity.getDataId4());
                statement.bindString(11, entity.getDataName4());
                // changeType is stored through its code field at position 12. The null check
                // throws first if the entity has no type.
                ChangeType changeType = entity.getChangeType();
                Intrinsics.checkNotNullParameter(changeType, "changeType");
                statement.bindLong(12, changeType.code);
                statement.bindLong(13, entity.getSynced() ? 1 : 0);
                statement.bindLong(14, entity.getDeleted() ? 1 : 0);
                statement.bindLong(15, entity.getUpdateTimestamp());
                return;
            }
            case 6: {
                ChangeViewed entity = (ChangeViewed) it;
                // change_viewed starts with the numeric user id, then the change id string, and
                // has only five columns.
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getChangeId());
                statement.bindLong(3, entity.getSynced() ? 1 : 0);
                statement.bindLong(4, entity.getDeleted() ? 1 : 0);
                statement.bindLong(5, entity.getUpdateTimestamp());
                return;
            }
            case 7: {
                // Dependency is an androidx.work model class. Only its two id strings are bound,
                // with no flags or timestamps.
                Dependency entity = (Dependency) it;
                statement.bindString(1, entity.getWorkSpecId());
                statement.bindString(2, entity.getPrerequisiteId());
                return;
            }
            case 8: {
                DoneState entity = (DoneState) it;
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTaskId());
                statement.bindString(3, entity.getSubTaskId());
                statement.bindLong(4, entity.getDoneUserId());
                // stateDate is read as a field rather than through a getter. DateConverter turns
                // it into a Long that may be null. A null result becomes SQL NULL at position 5,
                // so it is never unboxed into bindLong.
                Long stateDateTimestamp = DateConverter.toTimestamp(entity.stateDate);
                if (stateDateTimestamp == null) {
                    statement.bindNull(5);
                } else {
                    // The Long is unboxed for bindLong only on this branch, after the null check.
                    statement.bindLong(5, stateDateTimestamp);
                }
                // doneDate follows the same conversion and null rule at position 6.
                Long doneDateTimestamp = DateConverter.toTimestamp(entity.getDoneDate());
                if (doneDateTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, doneDateTimestamp);
                }
                // Example: a completed state that is neither synced nor deleted binds 1, 0 and 0
                // at positions 7, 8 and 9.
                statement.bindLong(7, entity.isComplete() ? 1 : 0);
                statement.bindLong(8, entity.getSynced() ? 1 : 0);
                statement.bindLong(9, entity.getDeleted() ? 1 : 0);
                statement.bindLong(10, entity.getUpdateTimestamp());
                return;
            }
            case 9: {
                // Same binding as index 8 against the same column list; only the conflict clause
                // of the SQL differs. The two cases must bind the same positions to stay aligned
                // with their identical column lists.
                DoneState entity = (DoneState) it;
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTaskId());
                statement.bindString(3, entity.getSubTaskId());
                statement.bindLong(4, entity.getDoneUserId());
                Long stateDateTimestamp = DateConverter.toTimestamp(entity.stateDate);
                if (stateDateTimestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, stateDateTimestamp);
                }
                Long doneDateTimestamp = DateConverter.toTimestamp(entity.getDoneDate());
                if (doneDateTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, doneDateTimestamp);
                }
                statement.bindLong(7, entity.isComplete() ? 1 : 0);
                statement.bindLong(8, entity.getSynced() ? 1 : 0);
                statement.bindLong(9, entity.getDeleted() ? 1 : 0);
                statement.bindLong(10, entity.getUpdateTimestamp());
                return;
            }
            case 10: {
                // UserFile maps to the file table. Every string here, downloadPath included, is
                // bound without a null check, and uploaded is a 1 or 0 flag at position 7.
                UserFile entity = (UserFile) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getOwnerId());
                statement.bindString(3, entity.getTaskId());
                statement.bindString(4, entity.getDisplayFileName());
                statement.bindString(5, entity.getFileName());
                statement.bindString(6, entity.getDownloadPath());
                statement.bindLong(7, entity.getUploaded() ? 1 : 0);
                statement.bindLong(8, entity.getSynced() ? 1 : 0);
                statement.bindLong(9, entity.getDeleted() ? 1 : 0);
                statement.bindLong(10, entity.getUpdateTimestamp());
                return;
            }
            case 11: {
                Place entity = (Place) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getOwnerId());
                // The name is bound directly, while the four location values that follow are each
                // checked. A missing one becomes SQL NULL at its own position, so a place can be
                // stored with a name and no location.
                statement.bindString(3, entity.getName());
                if (entity.getLocationName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLocationName());
                }
                if (entity.getLocationAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocationAddress());
                }
                if (entity.getLocationLatitude() == null) {
                    statement.bindNull(6);
                } else {
                    // Latitude and longitude are boxed Doubles, unwrapped with doubleValue only
                    // when present and bound as doubles.
                    statement.bindDouble(6, entity.getLocationLatitude().doubleValue());
                }
                if (entity.getLocationLongitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getLocationLongitude().doubleValue());
                }
                // Place ends with deleted, timestamp, synced. This differs from the link tables,
                // which end with synced, deleted, timestamp. Positions 8 to 10 must follow the
                // place column list, not that common pattern.
                statement.bindLong(8, entity.getDeleted() ? 1 : 0);
                statement.bindLong(9, entity.getUpdateTimestamp());
                statement.bindLong(10, entity.getSynced() ? 1 : 0);
                return;
            }
            case 12: {
                PlaceThing entity = (PlaceThing) it;
                // place_thing starts with the numeric user id, then the place and thing id
                // strings, then the three trailing sync columns.
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getPlaceId());
                statement.bindString(3, entity.getThingId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 13: {
                Preference entity = (Preference) it;
                // The key string goes to position 1 and its value to position 2 through bindLong.
                statement.bindString(1, entity.getKey());
                statement.bindLong(2, entity.getValue());
                return;
            }
            case 14: {
                PriorityTaskOrder entity = (PriorityTaskOrder) it;
                // priority_task_order has the same shape as category_order, but is keyed by a task
                // id string and a numeric user id.
                statement.bindString(1, entity.getTaskId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getOrderId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 15: {
                RecurrenceRule entity = (RecurrenceRule) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getTaskId());
                // repeatStart and repeatEnd go through DateConverter like the done_state dates. A
                // rule whose end date is null stores NULL at position 5.
                Long repeatStart = DateConverter.toTimestamp(entity.getRepeatStart());
                if (repeatStart == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, repeatStart);
                }
                Long repeatEnd = DateConverter.toTimestamp(entity.getRepeatEnd());
                if (repeatEnd == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, repeatEnd);
                }
                // Positions 6 to 11 are each optional and checked on their own. A rule can
                // therefore set any subset of interval, year, month, week, day and weekday,
                // leaving the rest as SQL NULL.
                if (entity.getRepeatInterval() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRepeatInterval());
                }
                if (entity.getRepeatYear() == null) {
                    statement.bindNull(7);
                } else {
                    // The year, month, week, day and weekday values are boxed numbers, unwrapped
                    // with intValue and widened to long for bindLong.
                    statement.bindLong(7, entity.getRepeatYear().intValue());
                }
                if (entity.getRepeatMonth() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getRepeatMonth().intValue());
                }
                if (entity.getRepeatWeek() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getRepeatWeek().intValue());
                }
                if (entity.getRepeatDay() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRepeatDay().intValue());
                }
                if (entity.getRepeatWeekDay() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getRepeatWeekDay().intValue());
                }
                // The timezone and daylight offsets are bound as plain numbers without null
                // checks. The two daylight booleans follow as 1 or 0.
                statement.bindLong(12, entity.getTimezoneOffset());
                statement.bindLong(13, entity.getDaylightOffset());
                statement.bindLong(14, entity.getUseDaylightTime() ? 1 : 0);
                statement.bindLong(15, entity.getInDaylightTime() ? 1 : 0);
                statement.bindLong(16, entity.getSynced() ? 1 : 0);
                statement.bindLong(17, entity.getDeleted() ? 1 : 0);
                statement.bindLong(18, entity.getUpdateTimestamp());
                return;
            }
            case 16: {
                Reminder entity = (Reminder) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getTaskId());
                // The reminder type and offset type are stored through their value fields at
                // positions 4 and 5. Each is null-checked first, so a reminder lacking either
                // throws before the insert.
                ReminderType type = entity.getType();
                Intrinsics.checkNotNullParameter(type, "reminderType");
                statement.bindLong(4, type.value);
                OffsetTypeConverter offsetType = entity.getOffsetType();
                Intrinsics.checkNotNullParameter(offsetType, "offsetType");
                statement.bindLong(5, offsetType.value);
                statement.bindLong(6, entity.getTimestamp());
                // The note is optional; a null note becomes SQL NULL at position 7.
                if (entity.getNote() == null) statement.bindNull(7); else statement.bindString(7, entity.getNote());
                statement.bindLong(8, entity.getSynced() ? 1 : 0);
                statement.bindLong(9, entity.getDeleted() ? 1 : 0);
                statement.bindLong(10, entity.getUpdateTimestamp());
                return;
            }
            case 17: {
                // Same binding as index 1, against the same category_order SQL.
                CategoryOrder entity = (CategoryOrder) it;
                statement.bindString(1, entity.getCategoryId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getOrderId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 18: {
                // Same binding as index 2, against the same category_parent SQL.
                CategoryParent entity = (CategoryParent) it;
                statement.bindString(1, entity.getCategoryId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getParentId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 19: {
                // Same positions as index 15, against the same 18-column recurrence_rule SQL.
                RecurrenceRule entity = (RecurrenceRule) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getTaskId());
                Long repeatStart = DateConverter.toTimestamp(entity.getRepeatStart());
                if (repeatStart == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, repeatStart);
                }
                Long repeatEnd = DateConverter.toTimestamp(entity.getRepeatEnd());
                if (repeatEnd == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, repeatEnd);
                }
                if (entity.getRepeatInterval() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRepeatInterval());
                }
                if (entity.getRepeatYear() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getRepeatYear().intValue());
                }
                if (entity.getRepeatMonth() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getRepeatMonth().intValue());
                }
                if (entity.getRepeatWeek() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getRepeatWeek().intValue());
                }
                if (entity.getRepeatDay() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRepeatDay().intValue());
                }
                if (entity.getRepeatWeekDay() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getRepeatWeekDay().intValue());
                }
                statement.bindLong(12, entity.getTimezoneOffset());
                statement.bindLong(13, entity.getDaylightOffset());
                statement.bindLong(14, entity.getUseDaylightTime() ? 1 : 0);
                statement.bindLong(15, entity.getInDaylightTime() ? 1 : 0);
                statement.bindLong(16, entity.getSynced() ? 1 : 0);
                statement.bindLong(17, entity.getDeleted() ? 1 : 0);
                statement.bindLong(18, entity.getUpdateTimestamp());
                return;
            }
            case 20: {
                // Same binding as index 16, against the same reminder SQL.
                Reminder entity = (Reminder) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getTaskId());
                ReminderType type = entity.getType();
                Intrinsics.checkNotNullParameter(type, "reminderType");
                statement.bindLong(4, type.value);
                OffsetTypeConverter offsetType = entity.getOffsetType();
                Intrinsics.checkNotNullParameter(offsetType, "offsetType");
                statement.bindLong(5, offsetType.value);
                statement.bindLong(6, entity.getTimestamp());
                if (entity.getNote() == null) statement.bindNull(7); else statement.bindString(7, entity.getNote());
                statement.bindLong(8, entity.getSynced() ? 1 : 0);
                statement.bindLong(9, entity.getDeleted() ? 1 : 0);
                statement.bindLong(10, entity.getUpdateTimestamp());
                return;
            }
            case 21: {
                // Same binding as index 11, against the same place SQL.
                Place entity = (Place) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getOwnerId());
                statement.bindString(3, entity.getName());
                if (entity.getLocationName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLocationName());
                }
                if (entity.getLocationAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocationAddress());
                }
                if (entity.getLocationLatitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getLocationLatitude().doubleValue());
                }
                if (entity.getLocationLongitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getLocationLongitude().doubleValue());
                }
                statement.bindLong(8, entity.getDeleted() ? 1 : 0);
                statement.bindLong(9, entity.getUpdateTimestamp());
                statement.bindLong(10, entity.getSynced() ? 1 : 0);
                return;
            }
            case 22: {
                // thing, like place, ends with deleted, timestamp and then synced, so positions 4
                // to 6 follow that order rather than the link-table pattern.
                Thing entity = (Thing) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getOwnerId());
                statement.bindString(3, entity.getName());
                statement.bindLong(4, entity.getDeleted() ? 1 : 0);
                statement.bindLong(5, entity.getUpdateTimestamp());
                statement.bindLong(6, entity.getSynced() ? 1 : 0);
                return;
            }
            case 23: {
                // Same binding as index 12, against the same place_thing SQL.
                PlaceThing entity = (PlaceThing) it;
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getPlaceId());
                statement.bindString(3, entity.getThingId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 24: {
                TaskThing entity = (TaskThing) it;
                // task_thing and task_place (the next case) share one layout: numeric user id,
                // task id string, the linked thing or place id string, then the three trailing
                // sync columns.
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getTaskId());
                statement.bindString(3, entity.getThingId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 25: {
                TaskPlace entity = (TaskPlace) it;
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getTaskId());
                statement.bindString(3, entity.getPlaceId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 26: {
                // Same binding as index 5, against the same change_action SQL.
                ChangeAction entity = (ChangeAction) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getUserId1());
                statement.bindLong(3, entity.getUserId2());
                statement.bindString(4, entity.getDataId1());
                statement.bindString(5, entity.getDataName1());
                statement.bindString(6, entity.getDataId2());
                statement.bindString(7, entity.getDataName2());
                statement.bindString(8, entity.getDataId3());
                statement.bindString(9, entity.getDataName3());
                statement.bindString(10, entity.getDataId4());
                statement.bindString(11, entity.getDataName4());
                ChangeType changeType = entity.getChangeType();
                Intrinsics.checkNotNullParameter(changeType, "changeType");
                statement.bindLong(12, changeType.code);
                statement.bindLong(13, entity.getSynced() ? 1 : 0);
                statement.bindLong(14, entity.getDeleted() ? 1 : 0);
                statement.bindLong(15, entity.getUpdateTimestamp());
                return;
            }
            case 27: {
                User entity = (User) it;
                // The user id is bound as a long, the same way the link tables bind their userId
                // columns.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getEmail());
                statement.bindString(3, entity.getName());
                // picture and locale are optional and become SQL NULL when missing, while email
                // and name are bound directly.
                if (entity.getPicture() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPicture());
                }
                if (entity.getLocale() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocale());
                }
                statement.bindLong(6, entity.getHasPassword() ? 1 : 0);
                statement.bindLong(7, entity.isUpgraded() ? 1 : 0);
                // The upgrade expiry date goes through DateConverter. A user with no expiry date
                // gets NULL at position 8.
                Long upgradeExpireTimestamp = DateConverter.toTimestamp(entity.getUpgradeExpireDate());
                if (upgradeExpireTimestamp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, upgradeExpireTimestamp);
                }
                // The case ends at position 10 with synced then deleted, because user has no
                // update timestamp column.
                statement.bindLong(9, entity.getSynced() ? 1 : 0);
                statement.bindLong(10, entity.getDeleted() ? 1 : 0);
                return;
            }
            case 28: {
                ChangeViewed entity = (ChangeViewed) it;
                // Same binding as index 6, against the same change_viewed SQL.
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getChangeId());
                statement.bindLong(3, entity.getSynced() ? 1 : 0);
                statement.bindLong(4, entity.getDeleted() ? 1 : 0);
                statement.bindLong(5, entity.getUpdateTimestamp());
                return;
            }
            default: {
                // Reached for index 29 and every unlisted index. Any entity other than a Widget
                // handed to such an adapter fails at this cast.
                Widget entity = (Widget) it;
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getOwnerId());
                statement.bindLong(3, entity.getSystemId());
                // getType is only null-checked: a null type still throws, but its value never
                // reaches the statement.
                Intrinsics.checkNotNullParameter(entity.getType(), "status");
                // The widget type column is always written as 0.
                statement.bindLong(4, 0);
                // The widget data type is stored through its id field, after a null check that
                // throws if it is missing.
                WidgetDataType dataType = entity.getDataType();
                Intrinsics.checkNotNullParameter(dataType, "type");
                statement.bindLong(5, dataType.id);
                // dataValue is optional and becomes SQL NULL at position 6.
                if (entity.getDataValue() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDataValue());
                }
                ThemeStyle themeStyle = entity.getThemeStyle();
                Intrinsics.checkNotNullParameter(themeStyle, "themeStyle");
                // The theme style id is bound as a string. The data type and font size fields are
                // bound as longs.
                statement.bindString(7, themeStyle.id);
                // transparent is passed to bindLong as a number, not converted from a boolean the
                // way the flags at positions 10 to 13 are.
                statement.bindLong(8, entity.getTransparent());
                FontSize fontSize = entity.getFontSize();
                Intrinsics.checkNotNullParameter(fontSize, "size");
                // The font size is stored through its size field after a null check.
                statement.bindLong(9, fontSize.size);
                statement.bindLong(10, entity.getShowFinished() ? 1 : 0);
                statement.bindLong(11, entity.getShowDetails() ? 1 : 0);
                statement.bindLong(12, entity.getSynced() ? 1 : 0);
                statement.bindLong(13, entity.getDeleted() ? 1 : 0);
                // The update timestamp at position 14 is the last placeholder in the widget SQL.
                statement.bindLong(14, entity.getUpdateTimestamp());
                return;
            }
        }
    }
}
