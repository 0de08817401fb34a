/*
 * Builds one reusable DELETE statement per table in the constructor, each bound to the given Room
 * database. The clear helper captures the table name, so every statement's SQL is DELETE FROM
 * followed by that name with no WHERE clause, which removes every row. Room calls createQuery to
 * get that SQL when the statement is used. Nothing here runs a statement; callers acquire and
 * execute them, inside whatever transaction they need.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/**
 * Statements that empty the local tables on sign-out, one table each (the table list has one
 * entry fewer than the statements, so the widget table is emptied twice).
 */
public final class LocalTables {

    public final AppDatabase_Impl database;
    /**
     * Each field empties the table assigned to it in the constructor, whatever its name says; e.g.
     * this one empties category, and clearNotesStatement empties sub_task.
     */
    public final SharedSQLiteStatement clearProjectsStatement;
    public final SharedSQLiteStatement clearTasksStatement;
    public final SharedSQLiteStatement clearProjectGroupsStatement;
    public final SharedSQLiteStatement clearDailyCardsStatement;
    public final SharedSQLiteStatement clearTriggersStatement;
    public final SharedSQLiteStatement clearNotificationsStatement;
    public final SharedSQLiteStatement clearEventsStatement;
    public final SharedSQLiteStatement clearNotesStatement;
    public final SharedSQLiteStatement clearPreferencesStatement;
    public final SharedSQLiteStatement clearPlacesStatement;
    public final SharedSQLiteStatement clearProjectTemplatesStatement;
    public final SharedSQLiteStatement clearContainersStatement;
    public final SharedSQLiteStatement clearIdeasStatement;
    public final SharedSQLiteStatement clearIdeaCardsStatement;
    public final SharedSQLiteStatement clearSearchHistoryStatement;
    public final SharedSQLiteStatement clearChecklistStatement;
    public final SharedSQLiteStatement clearRecurrenceRuleStatement;
    public final SharedSQLiteStatement clearRecurrenceExceptionStatement;
    public final SharedSQLiteStatement clearCountryStatement;
    public final SharedSQLiteStatement clearPlacesFreshnessHintsStatement;
    public final SharedSQLiteStatement clearCountryFullEntityStatement;
    public final SharedSQLiteStatement clearCountryRestrictionStatement;
    public final SharedSQLiteStatement clearCountryEntityRestrictionStatement;
    public final SharedSQLiteStatement clearLocalisedStringStatement;

    /**
     * All statements are created eagerly, but no SQL runs until a caller executes one.
     */
    public LocalTables(AppDatabase_Impl database) {
        this.database = database;
        this.clearProjectsStatement = clear(database, "category");
        this.clearTasksStatement = clear(database, "task");
        this.clearProjectGroupsStatement = clear(database, "category_parent");
        this.clearDailyCardsStatement = clear(database, "today_task_order");
        this.clearTriggersStatement = clear(database, "reminder");
        this.clearNotificationsStatement = clear(database, "change_action");
        this.clearEventsStatement = clear(database, "change_viewed");
        this.clearNotesStatement = clear(database, "sub_task");
        this.clearPreferencesStatement = clear(database, "user");
        this.clearPlacesStatement = clear(database, "place");
        this.clearProjectTemplatesStatement = clear(database, "category_order");
        this.clearContainersStatement = clear(database, "thing");
        this.clearIdeasStatement = clear(database, "file");
        this.clearIdeaCardsStatement = clear(database, "task_thing");
        this.clearSearchHistoryStatement = clear(database, "task_place");
        this.clearChecklistStatement = clear(database, "done_state");
        this.clearRecurrenceRuleStatement = clear(database, "recurrence_rule");
        this.clearRecurrenceExceptionStatement = clear(database, "task_snooze");
        this.clearCountryStatement = clear(database, "category_user");
        this.clearPlacesFreshnessHintsStatement = clear(database, "place_thing");
        this.clearCountryFullEntityStatement = clear(database, "category_task_order");
        this.clearCountryRestrictionStatement = clear(database, "priority_task_order");
        // This and the next statement both hold DELETE FROM widget.
        this.clearCountryEntityRestrictionStatement = clear(database, "widget");
        this.clearLocalisedStringStatement = clear(database, "widget");
    }

    /**
     * Being static, the anonymous statement captures only the database and the table name, not a
     * LocalTables instance.
     */
    private static SharedSQLiteStatement clear(RoomDatabase database, String table) {
        return new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // The name is put in unquoted, so it must be a plain SQL identifier; every caller
                // passes a fixed literal.
                return "DELETE FROM " + table;
            }
        };
    }
}
