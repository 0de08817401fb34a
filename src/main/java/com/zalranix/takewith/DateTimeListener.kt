/*
 * Bridges the picker library's callbacks to SublimePickerFragment: each outcome notifies whatever
 * listener the fragment holds, if there is one, and then always dismisses the fragment.
 */
package com.zalranix.takewith

import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.helpers.SublimeListener
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker

/**
 * Hands the picker's result on to the fragment's listeners and closes the fragment: a cancel runs
 * actionCallback, a pick goes to recurrenceSelectedListener.
 */
class DateTimeListener(val fragment: SublimePickerFragment) : SublimeListener() {

    override fun onCancelled() {
        // A null callback is skipped, but the fragment still closes.
        fragment.actionCallback?.invoke()
        fragment.dismiss()
    }

    override fun onDateTimeRecurrenceSet(
        sublimeMaterialPicker: SublimePicker, selectedDate: SelectedDate, hourOfDay: Int, minute: Int,
        recurrenceOption: SublimeRecurrencePicker.RecurrenceOption, recurrenceRule: String?
    ) {
        // Date, time and recurrence are passed on unchanged; recurrenceRule may be null.
        fragment.recurrenceSelectedListener?.onDateTimeRecurrenceSet(selectedDate, hourOfDay, minute, recurrenceOption, recurrenceRule)
        fragment.dismiss()
    }
}
