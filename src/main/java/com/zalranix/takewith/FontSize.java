/*
 * Three widget text sizes, each pairing its stored size value, 12, 14 or 16, with the string
 * resource that names it.
 */
package com.zalranix.takewith;

/** Widget text size; size is the value stored for the widget. */
public enum FontSize {
    SMALL(12, R.string.font_size_small),
    NORMAL(14, R.string.font_size_normal),
    LARGE(16, R.string.font_size_large);

    public final int size;
    public final int titleResId;

    FontSize(int size, int titleResId) {
        this.size = size;
        this.titleResId = titleResId;
    }
}
