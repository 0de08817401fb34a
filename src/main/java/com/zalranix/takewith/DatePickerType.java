/*
 * Sent with the chooser intent under "datePickerType" by DateUtils.getDateChooserIntent.
 */
package com.zalranix.takewith;

/** How a date is picked for a task. */
public enum DatePickerType {
    PICK_DATE,
    PICK_TIME
}
