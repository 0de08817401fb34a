/*
 * ScreenTypeAdapter stores constants by name, so renaming one stops older JSON from reading back.
 */
package com.zalranix.takewith;

/** The screen a task filter belongs to. */
public enum ScreenType {
    INBOX,
    TODAY,
    SEVEN_DAYS,
    CALENDAR,
    CATEGORY,
    ALL_NOTES,
    FILTER,
    COMPLETED,
    SEARCH
}
