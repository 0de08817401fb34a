/*
 * Turns a reminder's type, timestamp and offset unit, together with the task's start or end date,
 * into an absolute time in milliseconds, or null when none applies.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Date;

/** Works out when a task's reminder fires. */
public final class RemindUtils {
    public final Context context;
    public final SyncPreferences preferences;

    public RemindUtils(Context context, SyncPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * The reminder's time in milliseconds: its own time for IN_TIME, else the task's start or end
     * (the start when it has no end) moved by the reminder's offset; null when there is none.
     */
    public final Long calculateTriggerTime(Task task, Reminder reminder) {
        ReminderType type = reminder.getType();
        if (type == null || type == ReminderType.NONE) {
            return null;
        }
        if (type == ReminderType.IN_TIME) {
            return reminder.getTimestamp();
        }
        boolean atEnd = type == ReminderType.AT_END || type == ReminderType.BEFORE_END || type == ReminderType.AFTER_END;
        // An end-based type falls back to the start when the task has no end date, and a task with
        // neither date gives null.
        Date date = atEnd && task.getEndDate() != null ? task.getEndDate() : task.getStartDate();
        if (date == null) {
            return null;
        }
        long base = date.getTime();
        if (type == ReminderType.AT_START || type == ReminderType.AT_END) {
            return base;
        }
        // Here the reminder's timestamp is a count of units: BEFORE_START with 15 minutes and a
        // start at 1,000,000 ms gives 1,000,000 - 900,000 = 100,000.
        long offset = reminder.getTimestamp() * unitMillis(reminder.getOffsetType());
        if (type == ReminderType.BEFORE_START || type == ReminderType.BEFORE_END) {
            return base - offset;
        }
        // Every type not handled above adds the offset, AFTER_END among them.
        return base + offset;
    }

    private static long unitMillis(OffsetTypeConverter unit) {
        if (unit == OffsetTypeConverter.HOUR) {
            return 60L * 60 * 1000;
        }
        if (unit == OffsetTypeConverter.DAY) {
            return 24L * 60 * 60 * 1000;
        }
        if (unit == OffsetTypeConverter.WEEK) {
            return 7L * 24 * 60 * 60 * 1000;
        }
        // Any other unit, null included, counts as minutes.
        return 60L * 1000;
    }
}
