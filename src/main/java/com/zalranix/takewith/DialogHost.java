/*
 * buildOptions fills the two lists once the fields are set, and the binding shows them; clicks
 * arrive through optionClickListener at onOptionClick, which finds the list, copies the edited
 * reminder's id and hands the choice on. The option objects are built ahead, so the chosen one is
 * the same instance the list showed.
 */
package com.zalranix.takewith;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Holder of DateTimeChooserActivity's reminder dialog: the reminder choices relative to the start
 * (unless start times are skipped) and to the end (when there is one and it is not skipped). A
 * chosen option becomes a reminder of the task, keeping the id of the reminder being changed, and
 * goes to onReminderChanged; the dialog then closes.
 */
public final class DialogHost {
    public DateTimeChooserActivity activity;
    /**
     * When null, a chosen option keeps whatever id its constructor gave it.
     */
    public Reminder reminder;
    public boolean hasEndDate;
    public String taskId;
    public boolean skipStart;
    public boolean skipEnd;
    public Function1 onReminderChanged;
    /**
     * Held as Object and cast back to MaterialDialog by getDialog.
     */
    public Object dialog;
    public final ArrayList startOptions = new ArrayList();
    public final ArrayList endOptions = new ArrayList();
    public final ItemClickListener optionClickListener = this::onOptionClick;

    public final MaterialDialog getDialog() {
        return (MaterialDialog) this.dialog;
    }

    /**
     * Appends without clearing, so a second call duplicates every option; e.g. with an end date
     * and nothing skipped each list gets four entries: at the time, 10 minutes, 1 hour and 1 day
     * before.
     */
    public final void buildOptions() {
        if (!this.skipStart) {
            this.startOptions.add(new Reminder(this.taskId, ReminderType.AT_START));
            this.startOptions.add(new Reminder(this.taskId, ReminderType.BEFORE_START, OffsetTypeConverter.MINUTE, 10));
            this.startOptions.add(new Reminder(this.taskId, ReminderType.BEFORE_START, OffsetTypeConverter.HOUR, 1));
            this.startOptions.add(new Reminder(this.taskId, ReminderType.BEFORE_START, OffsetTypeConverter.DAY, 1));
        }
        if (this.hasEndDate && !this.skipEnd) {
            this.endOptions.add(new Reminder(this.taskId, ReminderType.AT_END));
            this.endOptions.add(new Reminder(this.taskId, ReminderType.BEFORE_END, OffsetTypeConverter.MINUTE, 10));
            this.endOptions.add(new Reminder(this.taskId, ReminderType.BEFORE_END, OffsetTypeConverter.HOUR, 1));
            this.endOptions.add(new Reminder(this.taskId, ReminderType.BEFORE_END, OffsetTypeConverter.DAY, 1));
        }
    }

    /** A row of either list was clicked; the list is told apart by the row's parent. */
    public final void onOptionClick(View view, int position) {
        boolean end = ((View) view.getParent()).getId() == R.id.endOptionsList;
        // position indexes the matched list directly, so the adapter's rows must follow the list's
        // order.
        Reminder chosen = (Reminder) (end ? this.endOptions : this.startOptions).get(position);
        if (this.reminder != null) {
            chosen.setId(this.reminder.getId());
        }
        // The callback runs before dismiss, so it still sees the dialog open.
        this.onReminderChanged.invoke(chosen);
        getDialog().dismiss();
    }
}
