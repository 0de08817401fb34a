/*
 * Fixed launch actions, each with an id equal to its ordinal; reordering the constants changes the
 * ordinals that the launcher switches on.
 */
package com.zalranix.takewith;

/**
 * What StartNextActionActivity opens (shortcuts, quick-settings tile); it switches on the ordinal
 * and reads the id from the "next_action_id" extra.
 */
public enum NextAction {
    NONE(0),
    ADD_TASK(1),
    OPEN_SEARCH(2),
    OPEN_CALENDAR(3),
    OPEN_DAYS_7(4),
    OPEN_CATEGORY(5),
    OPEN_NOTES(6),
    OPEN_FILTER(7),
    ADD_NOTE(8);

    public final int id;

    NextAction(int id) {
        this.id = id;
    }
}
