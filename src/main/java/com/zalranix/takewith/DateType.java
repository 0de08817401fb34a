/*
 * Passed as a Serializable in the time picker's "dateType" argument.
 */
package com.zalranix.takewith;

/** Which date of a task a date or time dialog edits. */
public enum DateType {
    START_DATE,
    END_DATE,
    REMINDER_DATE
}
