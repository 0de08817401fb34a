/*
 * Enum of widget kinds, each with the numeric id that WidgetTypeAdapter persists.
 */
package com.zalranix.takewith;

/** Kind of a home-screen widget. */
public enum WidgetType {
    TASK_LIST(0);

    public final int id;

    WidgetType(int id) {
        this.id = id;
    }
}
