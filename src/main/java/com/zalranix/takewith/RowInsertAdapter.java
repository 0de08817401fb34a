/*
 * A Room insert adapter whose kind picks both the SQL text and how an entity fills its
 * placeholders. Room compiles the text of createQuery once and reuses the statement, calling bind
 * for each entity before running the insert. Each ? is filled by position in the column order
 * written in createQuery, so the two methods must change together.
 */
package com.zalranix.takewith;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskSnooze;
import com.zalranix.takewith.datasource.db.table.TodayTaskOrder;

/**
 * Insert adapter picked by kind: 10, 11 and 12 write a Task into task (plain insert, OR REPLACE,
 * OR IGNORE), 13 a SubTask into sub_task, 14 a TodayTaskOrder into today_task_order and 15 a
 * TaskSnooze into task_snooze (all OR REPLACE).
 */
public final class RowInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public RowInsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 13:
                return "INSERT OR REPLACE INTO `sub_task` (`subTaskId`,`userId`,`orderId`,`parentId`,`title`,`description`,`priorityId`,`placeId`,`createDateTimestamp`,`subTaskSynced`,`subTaskDeleted`,`subTaskUpdateTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 14:
                return "INSERT OR REPLACE INTO `today_task_order` (`taskId`,`userId`,`todayTaskOrderId`,`todayTaskOrderSynced`,`todayTaskOrderDeleted`,`todayTaskOrderUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `task_snooze` (`snoozeTaskId`,`userId`,`taskSnoozeTimestamp`,`taskSnoozeSynced`,`taskSnoozeDeleted`,`taskSnoozeUpdateTimestamp`) VALUES (?,?,?,?,?,?)";
            default:
                // Kind 11 adds OR REPLACE, 12 adds OR IGNORE, and any other kind, 10 included,
                // gives a plain INSERT. On a unique-key conflict, such as a task whose id is
                // already stored, kind 10 throws SQLiteConstraintException, 11 deletes the old row
                // and writes the new one, and 12 keeps the old row and skips the new one.
                String conflict = kind == 11 ? "OR REPLACE " : kind == 12 ? "OR IGNORE " : "";
                return "INSERT " + conflict + "INTO `task` (`id`,`ownerId`,`isNote`,`title`,`description`,`color`,`priorityId`,`startDateTimestamp`,`endDateTimestamp`,`allStartDateDay`,`allEndDateDay`,`hasDuration`,`catId`,`subTasksCount`,`recurrenceTypeId`,`recurrenceRule`,`timeZone`,`createDateTimestamp`,`taskDeleted`,`taskUpdateTimestamp`,`taskSynced`,`todayTaskOrderId`,`priorityTaskOrderId`,`categoryTaskOrderId`,`taskSnoozeTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object it) {
        // Cases mirror those of createQuery; an unlisted kind, such as one from 10 to 12, binds a
        // Task, so kind must match the entity type or the cast fails.
        switch (kind) {
            case 13: {
                SubTask entity = (SubTask) it;
                bindString(statement, 1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getOrderId());
                bindString(statement, 4, entity.getParentId());
                bindString(statement, 5, entity.getTitle());
                bindString(statement, 6, entity.getDescription());
                // Enums are stored by their value field, not their ordinal, so reordering
                // constants keeps stored numbers stable.
                statement.bindLong(7, entity.getPriority().value);
                bindString(statement, 8, entity.getPlaceId());
                // Dates are converted to timestamps and bound through the nullable bindLong, so a
                // null result stores NULL.
                bindLong(statement, 9, DateConverter.toTimestamp(entity.getCreateDate()));
                // Booleans are stored as 1 or 0.
                statement.bindLong(10, entity.getSynced() ? 1 : 0);
                statement.bindLong(11, entity.getDeleted() ? 1 : 0);
                // The update timestamp is a plain long, so this column never gets NULL.
                statement.bindLong(12, entity.getUpdateTimestamp());
                return;
            }
            case 14: {
                TodayTaskOrder entity = (TodayTaskOrder) it;
                bindString(statement, 1, entity.getTaskId());
                statement.bindLong(2, entity.getUserId());
                statement.bindLong(3, entity.getOrderId());
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            case 15: {
                TaskSnooze entity = (TaskSnooze) it;
                bindString(statement, 1, entity.getTaskId());
                statement.bindLong(2, entity.getUserId());
                bindLong(statement, 3, DateConverter.toTimestamp(entity.getSnoozeDate()));
                statement.bindLong(4, entity.getSynced() ? 1 : 0);
                statement.bindLong(5, entity.getDeleted() ? 1 : 0);
                statement.bindLong(6, entity.getUpdateTimestamp());
                return;
            }
            default: {
                Task entity = (Task) it;
                bindString(statement, 1, entity.getId());
                statement.bindLong(2, entity.getOwnerId());
                statement.bindLong(3, entity.isNote() ? 1 : 0);
                bindString(statement, 4, entity.getTitle());
                bindString(statement, 5, entity.getDescription());
                statement.bindLong(6, entity.getColor());
                statement.bindLong(7, entity.getPriority().value);
                bindLong(statement, 8, DateConverter.toTimestamp(entity.getStartDate()));
                bindLong(statement, 9, DateConverter.toTimestamp(entity.getEndDate()));
                statement.bindLong(10, entity.getAllStartDateDay() ? 1 : 0);
                statement.bindLong(11, entity.getAllEndDateDay() ? 1 : 0);
                statement.bindLong(12, entity.getHasDuration() ? 1 : 0);
                // The category id goes into the column named catId.
                bindString(statement, 13, entity.getCategoryId());
                statement.bindLong(14, entity.getSubTasksCount());
                // The recurrence type is stored by value as well, so getRecurrenceType must not
                // return null or this bind throws.
                statement.bindLong(15, entity.getRecurrenceType().value);
                bindString(statement, 16, entity.getRecurrenceRule());
                bindString(statement, 17, entity.getTimeZone());
                bindLong(statement, 18, DateConverter.toTimestamp(entity.getCreateDate()));
                // In task, taskDeleted comes before taskUpdateTimestamp and taskSynced, unlike the
                // other tables where synced comes first; indexes 19 to 21 follow that order.
                statement.bindLong(19, entity.getDeleted() ? 1 : 0);
                statement.bindLong(20, entity.getUpdateTimestamp());
                statement.bindLong(21, entity.getSynced() ? 1 : 0);
                // The order ids are nullable Longs; only non-null ones are unboxed, so a missing
                // order stores NULL instead of throwing NullPointerException.
                bindLong(statement, 22, entity.getTodayTaskOrderId() == null ? null : entity.getTodayTaskOrderId().longValue());
                bindLong(statement, 23, entity.getPriorityTaskOrderId() == null ? null : entity.getPriorityTaskOrderId().longValue());
                bindLong(statement, 24, entity.getCategoryTaskOrderId() == null ? null : entity.getCategoryTaskOrderId().longValue());
                bindLong(statement, 25, DateConverter.toTimestamp(entity.getSnoozeDate()));
                return;
            }
        }
    }

    /**
     * Binds NULL for a null string because the framework's bindString throws on null.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Takes a boxed Long so that null can reach bindNull; statement.bindLong takes a primitive,
     * and unboxing null would throw.
     */
    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
