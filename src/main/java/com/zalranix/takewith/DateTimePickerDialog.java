/*
 * The dialog's inputs are stored as fragment arguments under fixed keys, which survive the
 * fragment's recreation; the reading side must use the same key strings.
 */
package com.zalranix.takewith;

import android.os.Bundle;

/** Builds the app's time picker (DatePickerDialog) with the arguments it reads. */
public final class DateTimePickerDialog {

    public static DatePickerDialog newInstance(DateType dateType, long dueDateInMillis, boolean allDay, boolean canSetAllDay) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle arguments = new Bundle();
        // DateType is an enum, so it goes into the bundle as a Serializable.
        arguments.putSerializable("dateType", dateType);
        arguments.putLong("dueDateInMillis", dueDateInMillis);
        arguments.putBoolean("allDay", allDay);
        arguments.putBoolean("canSetAllDay", canSetAllDay);
        dialog.setArguments(arguments);
        return dialog;
    }
}
