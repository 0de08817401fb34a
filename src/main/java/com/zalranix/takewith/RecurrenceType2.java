package com.zalranix.takewith;

/** How a task repeats; TaskRecurrenceHelper switches on the ordinal, value is the stored id. */
public enum RecurrenceType2 {
    DOES_NOT_REPEAT(0),
    EVERY_DAY(1),
    EVERY_WEEK(2),
    EVERY_MONTH(3),
    EVERY_YEAR(4),
    CUSTOM(5);

    public static final TypeCompanions Companion = new TypeCompanions();

    public final int value;
    public final int titleRes = 0;

    RecurrenceType2(int value) {
        this.value = value;
    }
}
