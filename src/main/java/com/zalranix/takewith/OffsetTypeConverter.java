/*
 * Maps reminder offset units to stored ids 0 to 3 and back. fromId scans the constants in order,
 * so fromId(3) stops at WEEK.
 */
package com.zalranix.takewith;

/** Unit of a reminder's offset; value is the id stored in the reminder table. */
public enum OffsetTypeConverter {
    MINUTE(0),
    HOUR(1),
    DAY(2),
    WEEK(3);

    /**
     * Companion and INSTANCE both hold the enum's class object itself.
     */
    public static final Object Companion = OffsetTypeConverter.class;
    public static final Object INSTANCE = Companion;

    public final int value;

    OffsetTypeConverter(int value) {
        this.value = value;
    }

    // The unit stored under id, MINUTE for an unknown id
    public static OffsetTypeConverter fromId(int id) {
        for (OffsetTypeConverter type : values()) {
            if (type.value == id) {
                return type;
            }
        }
        return MINUTE;
    }
}
