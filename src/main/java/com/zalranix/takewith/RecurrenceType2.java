/*
 * Each constant's value equals its ordinal here, from 0 to 5, and titleRes is its label string.
 */
package com.zalranix.takewith;

/** How a task repeats; TaskRecurrenceHelper switches on the ordinal, value is the stored id. */
public enum RecurrenceType2 {
    /**
     * Reordering the constants changes the ordinal-based picker mapping, while value stays the
     * stored id.
     */
    DOES_NOT_REPEAT(0, R.string.does_not_repeat),
    EVERY_DAY(1, R.string.every_day),
    EVERY_WEEK(2, R.string.every_week),
    EVERY_MONTH(3, R.string.every_month),
    EVERY_YEAR(4, R.string.every_year),
    CUSTOM(5, R.string.custom);

    public static final TypeCompanions Companion = new TypeCompanions();

    public final int value;
    public final int titleRes;

    RecurrenceType2(int value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }
}
