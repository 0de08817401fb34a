/*
 * Four priorities, each with a stored value, a colour resource and a title resource. value, id and
 * code hold the same number, index is the declaration position, and backgroundResId equals
 * colorRes. For these constants index therefore also equals value. fromIndex searches by position
 * and falls back to NONE, while fromCode2 delegates to Priority2.
 */
package com.zalranix.takewith;

/** Priority of a task; value is what the database and the server store, index the list position. */
public enum TaskPriority {
    NONE(0, R.color.none_priority, R.string.priority_none),
    LOW(1, R.color.none_priority, R.string.priority_low),
    MEDIUM(2, R.color.color_primary, R.string.priority_medium),
    HIGH(3, R.color.color_accent, R.string.priority_high);

    /**
     * Both names refer to the same instance, so callers can use either spelling.
     */
    public static final TaskPriorityCompanion Companion = new TaskPriorityCompanion();
    public static final TaskPriorityCompanion COMPANION = Companion;

    public final int value;
    public final int id;
    public final int code;
    public final int index;
    public final int colorRes;
    public final int titleRes;
    /** The priority strip of a task row: the priority's colour. */
    public final int backgroundResId;

    TaskPriority(int value, int colorRes, int titleRes) {
        this.value = value;
        this.id = value;
        this.code = value;
        this.index = ordinal();
        this.colorRes = colorRes;
        this.backgroundResId = colorRes;
        this.titleRes = titleRes;
    }

    public final int getValue() {
        return value;
    }

    /** The priority at list position index; an unknown index gives NONE. */
    public static TaskPriority fromIndex(int index) {
        // Linear search by position. For example, fromIndex(2) gives MEDIUM and fromIndex(7) gives
        // NONE.
        for (TaskPriority priority : values()) {
            if (priority.index == index) {
                return priority;
            }
        }
        return NONE;
    }

    /** An unknown code gives NONE. */
    public static TaskPriority fromCode2(int code) {
        return Priority2.fromCode(code);
    }
}
