/*
 * Each constant carries a fixed integer, 0 to 7 in declaration order; since those numbers are
 * stored, changing a value makes saved rows read back as another type.
 */
package com.zalranix.takewith;

/** When a reminder fires; value is the id stored in the reminder table (JsonHelper.fromValue reads it back). */
public enum ReminderType {
    NONE(0),
    IN_TIME(1),
    AT_START(2),
    BEFORE_START(3),
    AFTER_START(4),
    AT_END(5),
    BEFORE_END(6),
    AFTER_END(7);

    public static final JsonHelper helper = new JsonHelper();
    public static final Object companion = ReminderType.class;
    public static final Object mapper = ReminderType.class;

    public final int value;

    ReminderType(int value) {
        this.value = value;
    }
}
