/*
 * Plain fields kept in a ViewModel so the dialog's entries survive configuration changes such as
 * rotation; ints start at 0 and references at null.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Reminder;

/**
 * State of the reminder-offset dialog: the task, the reminder being changed (if any), the offset
 * and the chosen unit, direction (before, after) and anchor (start, end).
 */
public final class ReminderViewModel extends ViewModel {
    public String taskId;
    public Reminder reminder;
    public int offset;
    public int unitIndex;
    public int directionIndex;
    public int anchorIndex;
}
