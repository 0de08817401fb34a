/*
 * Supplies one fixed SQL statement for Room's SharedSQLiteStatement, chosen by the id given at
 * construction; Room compiles it and binds arguments to its ? placeholders. The statements either
 * hard-delete rows or flag them. A flagging update sets a deleted or uploaded column, stamps the
 * update time in milliseconds and clears the synced column so the row is picked up again.
 */
package com.zalranix.takewith;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class TaskSqlStatement extends SharedSQLiteStatement {
    /**
     * Fixed for the object's life, so each instance always yields the same query.
     */
    public final int statementId;

    public TaskSqlStatement(RoomDatabase db, int statementId) {
        super(db);
        this.statementId = statementId;
    }

    @Override
    public final String createQuery() {
        // Any id outside 0 to 29 falls through to the default statement, so a new statement needs
        // its own case.
        switch (statementId) {
            case 0:
                return "DELETE FROM category_order";
            case 1:
                return "DELETE FROM category_task_order";
            case 2:
                return "DELETE FROM done_state";
            case 3:
                // strftime('%s', 'now') gives whole Unix seconds and the product turns them into
                // milliseconds, so a clock 12 seconds past the epoch stores 12000. Setting
                // fileSynced to 0 leaves the row marked as not yet synced.
                return "UPDATE file SET fileUploaded = 1, fileUpdateTimestamp = (strftime('%s', 'now') * 1000), fileSynced = 0 WHERE fileId = ?";
            case 4:
                // The same as case 3, except that it clears fileUploaded instead of setting it.
                return "UPDATE file SET fileUploaded = 0, fileUpdateTimestamp = (strftime('%s', 'now') * 1000), fileSynced = 0 WHERE fileId = ?";
            case 5:
                // A soft delete: the file row stays and only fileDeleted is set.
                return "UPDATE file SET fileDeleted = 1, fileUpdateTimestamp = (strftime('%s', 'now') * 1000), fileSynced = 0 WHERE fileId = ?";
            case 6:
                return "UPDATE place SET placeDeleted = 1, placeUpdateTimestamp = (strftime('%s', 'now') * 1000), placeSynced = 0 WHERE placeId = ?";
            case 7:
                // Case 7 flags one place-thing link and binds placeId then thingId, while cases 8
                // and 9 flag every link of one place or one thing.
                return "UPDATE place_thing SET placeThingDeleted = 1, placeThingUpdateTimestamp = (strftime('%s', 'now') * 1000), placeThingSynced = 0 WHERE placeId = ? AND thingId = ?";
            case 8:
                return "UPDATE place_thing SET placeThingDeleted = 1, placeThingUpdateTimestamp = (strftime('%s', 'now') * 1000), placeThingSynced = 0 WHERE placeId = ?";
            case 9:
                return "UPDATE place_thing SET placeThingDeleted = 1, placeThingUpdateTimestamp = (strftime('%s', 'now') * 1000), placeThingSynced = 0 WHERE thingId = ?";
            case 10:
                return "UPDATE recurrence_rule SET recurrenceRuleDeleted = 1, recurrenceRuleUpdateTimestamp = (strftime('%s', 'now') * 1000), recurrenceRuleSynced = 0 WHERE taskId = ?";
            case 11:
                return "UPDATE reminder SET reminderDeleted = 1, reminderUpdateTimestamp = (strftime('%s', 'now') * 1000), reminderSynced = 0 WHERE taskId = ?";
            case 12:
                // Unlike the flagging updates, this removes the task row outright.
                return "DELETE FROM task WHERE id = ?";
            case 13:
                return "DELETE FROM category_user WHERE categoryId = ?";
            case 14:
                // Removes a single user from a category, with categoryId bound first and userId
                // second.
                return "DELETE FROM category_user WHERE categoryId = ? AND userId = ?";
            case 15:
                return "DELETE FROM recurrence_rule WHERE taskId = ?";
            case 16:
                return "DELETE FROM reminder WHERE taskId = ?";
            case 17:
                return "DELETE FROM done_state WHERE taskId = ?";
            case 18:
                return "DELETE FROM place_thing WHERE placeId = ?";
            case 19:
                return "DELETE FROM place_thing WHERE thingId = ?";
            case 20:
                return "DELETE FROM task_place WHERE placeId = ?";
            case 21:
                // Both ids must match, so only the one link between that task and place is
                // removed.
                return "DELETE FROM task_place WHERE taskId = ? AND placeId = ?";
            case 22:
                return "DELETE FROM task_thing WHERE thingId = ?";
            case 23:
                return "DELETE FROM task_thing WHERE taskId = ? AND thingId = ?";
            case 24:
                // Removes one generation of a work spec's system id, whereas case 25 removes the
                // rows for every generation of that id.
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 25:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 26:
                // The spacing of '*1000' differs from the other cases, but the millisecond
                // arithmetic is the same.
                return "UPDATE sub_task SET subTaskDeleted = 1, subTaskUpdateTimestamp = (strftime('%s', 'now') *1000), subTaskSynced = 0 WHERE subTaskId = ?";
            case 27:
                return "DELETE FROM task_snooze WHERE task_snooze.snoozeTaskId = ?";
            case 28:
                // Flags every task-place link of one place, whereas the default case flags a
                // single link.
                return "UPDATE task_place SET taskPlaceDeleted = 1, taskPlaceUpdateTimestamp = (strftime('%s', 'now') * 1000), taskPlaceSynced = 0 WHERE placeId = ?";
            case 29:
                return "UPDATE thing SET thingDeleted = 1, thingUpdateTimestamp = (strftime('%s', 'now') * 1000), thingSynced = 0 WHERE thingId = ?";
            default:
                // The default is the soft delete of one task-place link, matched by taskId and
                // then placeId, in that binding order.
                return "UPDATE task_place SET taskPlaceDeleted = 1, taskPlaceUpdateTimestamp = (strftime('%s', 'now') * 1000), taskPlaceSynced = 0 WHERE taskId = ? AND placeId = ?";
        }
    }
}
