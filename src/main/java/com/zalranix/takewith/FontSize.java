package com.zalranix.takewith;

/** Widget text size; size is the value stored for the widget. */
public enum FontSize {
    SMALL(12, 0),
    NORMAL(14, 0),
    LARGE(16, 0);

    public final int size;
    public final int titleResId;

    FontSize(int size, int titleResId) {
        this.size = size;
        this.titleResId = titleResId;
    }
}
