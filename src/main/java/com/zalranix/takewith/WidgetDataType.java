/*
 * Enum of widget contents, each with a persisted id and a display text that getValue returns.
 */
package com.zalranix.takewith;

/** What a task-list widget shows; the widget code switches on the ordinal, id is stored. */
public enum WidgetDataType {
    TODAY(0, "Today"),
    DAYS_7(1, "7 days"),
    CALENDAR(2, "Calendar"),
    CATEGORIES(3, "Project"),
    NOTES(4, "Notes"),
    FILTERS(5, "Priority");

    /**
     * WidgetDataTypeAdapter writes and reads back this id, so an id must not change once widgets
     * are stored.
     */
    public final int id;
    public final String text;

    WidgetDataType(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public final String getValue() {
        return text;
    }
}
