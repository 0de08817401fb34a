/*
 * Copies a recurrence picker result into the activity's TaskReminderViewModel, then refreshes the
 * recurrence text shown.
 */
package com.zalranix.takewith;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;

/**
 * Repeat option picked in the recurrence picker of DateTimeChooserActivity: it becomes the task's
 * recurrence type (the options are listed in the same order) and rule.
 */
public final class RecurrenceSelectedListener {
    public final DateTimeChooserActivity activity;

    public RecurrenceSelectedListener(DateTimeChooserActivity activity) {
        this.activity = activity;
    }

    public final void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        TaskReminderViewModel viewModel = this.activity.getViewModel();
        // Maps by position: option ordinal 1 gives EVERY_DAY. An option beyond the six constants
        // would throw ArrayIndexOutOfBoundsException.
        viewModel.recurrenceType = RecurrenceType2.values()[recurrenceOption.ordinal()];
        viewModel.recurrenceRule = recurrenceRule;
        // Runs after both fields are set, so the text reflects the new pair.
        viewModel.updateRecurrenceText();
    }
}
