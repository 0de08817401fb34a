/*
 * Lists the priority filters, each with a numeric id. fromId looks a filter up by that id, and
 * getTitleResId gives the string shown in the toolbar; both fall back to PRIORITY_NONE.
 */
package com.zalranix.takewith;

/** Priority filters of the filter screen; PRIORITY_NONE stands for no priority. */
public enum FilterType {
    PRIORITY_NONE(0),
    PRIORITY_LOW(1),
    PRIORITY_MEDIUM(2),
    PRIORITY_HIGH(3);

    public final int id;
    /**
     * value always equals id, because the constructor sets both from the same argument.
     */
    public final int value;

    FilterType(int id) {
        this.id = id;
        this.value = id;
    }

    /** An unknown id gives PRIORITY_NONE. */
    public static FilterType fromId(int id) {
        // Scans the four constants in order; for example, fromId(2) returns PRIORITY_MEDIUM, while
        // fromId(7) matches none and falls through to PRIORITY_NONE.
        for (FilterType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return PRIORITY_NONE;
    }

    /** The filter's name, as the toolbar shows it. */
    public final int getTitleResId() {
        switch (this) {
            case PRIORITY_LOW:
                return R.string.priority_low;
            case PRIORITY_MEDIUM:
                return R.string.priority_medium;
            case PRIORITY_HIGH:
                return R.string.priority_high;
            // PRIORITY_NONE reaches this default branch, since it has no case of its own.
            default:
                return R.string.priority_none;
        }
    }
}
