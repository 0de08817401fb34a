package com.zalranix.takewith;

/** Priority filters of the filter screen; PRIORITY_NONE stands for no priority. */
public enum FilterType {
    PRIORITY_NONE(0),
    PRIORITY_LOW(1),
    PRIORITY_MEDIUM(2),
    PRIORITY_HIGH(3);

    public final int id;
    public final int value;

    FilterType(int id) {
        this.id = id;
        this.value = id;
    }
}
