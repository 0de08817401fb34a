/*
 * Declaration order sets each constant's ordinal and the order of values().
 */
package com.zalranix.takewith;

/** Quick date choices offered when a task is rescheduled. */
public enum DateOption {
    TODAY,
    TOMORROW,
    TODAY_EVENING,
    TODAY_SOME_TIME,
    POSTPONE_ONE_DAY,
    NEXT_MONDAY,
    PICK_DATE,
    PICK_TIME,
    CLEAR
}
