/*
 * Turns a task query result into one fully populated Task for a given day. apply casts the
 * captured first value to TaskLoader and second to Date, then takes the first TaskToEdit row and
 * copies its category onto the task. It replaces the task's reminder, recurrence rule and file
 * lists with copies that skip rows flagged deleted. It resolves the done state through CursorUtil
 * from the row's stored state, the loader's recurrence source and the day, and then moves the
 * dates. Every step changes the same Task object, which is returned.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskToEdit;
import com.zalranix.takewith.datasource.db.table.UserFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Maps the rows of a task query to the task shown. Kind 25 (TaskInfoActivity; first the
 * TaskLoader, second the day shown, or null): the first row's task gets its category, its
 * reminders, rules and files that are not deleted, and its done state for that day, then its
 * dates are moved to that day. An empty result (the task is gone) fails with
 * IndexOutOfBoundsException, which the subscriber's error consumer receives.
 */
public final class MappingFunction implements Function {
    public final int kind;
    public final Object first;
    public final Object second;

    public MappingFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object result) {
        TaskLoader repository = (TaskLoader) this.first;
        Date relationDate = (Date) this.second;
        // Only the first row is read; any further rows are ignored.
        TaskToEdit edit = (TaskToEdit) ((List) result).get(0);
        Task task = edit.getTask();
        task.setCategory(edit.getCategory());
        // Each list is a fresh copy, so the row's own lists are left untouched, and an empty or
        // all-deleted source gives an empty list rather than null.
        ArrayList<Reminder> reminders = new ArrayList<>();
        for (Reminder reminder : edit.getReminders()) {
            if (!reminder.getDeleted()) {
                reminders.add(reminder);
            }
        }
        task.setReminders(reminders);
        ArrayList<RecurrenceRule> rules = new ArrayList<>();
        for (RecurrenceRule rule : edit.getRecurrenceRules()) {
            if (!rule.getDeleted()) {
                rules.add(rule);
            }
        }
        task.setRecurrenceRules(rules);
        ArrayList<UserFile> files = new ArrayList<>();
        for (UserFile file : edit.getFiles()) {
            if (!file.getDeleted()) {
                files.add(file);
            }
        }
        task.setFiles(files);
        // relationDate may be null, and both CursorUtil calls receive it as it is; the done state
        // is set before applyDates runs.
        task.setDoneState(CursorUtil.resolveDoneState(task, edit.getDoneState(), repository.getRecurrenceSource(), relationDate));
        CursorUtil.applyDates(task, relationDate);
        return task;
    }
}
