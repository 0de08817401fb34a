/*
 * Holds one task together with its category, done state, counts of linked files, places and
 * things, and its recurrence rules. Every member is a plain getter or setter with no logic linking
 * one field to another.
 */
package com.zalranix.takewith.datasource.db.table;


import java.util.ArrayList;
import java.util.List;
import com.zalranix.takewith.Intrinsics;

public final class TaskWithData {
    /**
     * The three counts start at 0 rather than null, but their setters accept null, so readers must
     * still allow for a null count.
     */
    private Integer fileCount = 0;
    private Integer placeCount = 0;
    private Integer thingCount = 0;
    /**
     * Public and without a default, so read it through getTask, which never hands back null.
     */
    public Task task;
    private Category category;
    private DoneState doneState;

    /**
     * Starts as an empty list so a task with no rules reads as empty; setRecurrenceRules passes
     * its argument through Intrinsics.checkParameterNotNull before storing it.
     */
    private List<RecurrenceRule> recurrenceRules = new ArrayList<>();

    public TaskWithData() {
    }

    public final Category getCategory() {
        return this.category;
    }

    public final DoneState getDoneState() {
        return this.doneState;
    }

    public final Integer getFileCount() {
        return this.fileCount;
    }

    public final Integer getPlaceCount() {
        return this.placeCount;
    }

    public final List<RecurrenceRule> getRecurrenceRules() {
        // Returns the stored list itself, so changes made through the result change this object's
        // rules.
        return this.recurrenceRules;
    }

    /**
     * When task is unset this calls Intrinsics.throwUninitialized, and the throw null after it
     * raises a NullPointerException should that call return, so setTask must run before any read.
     */
    public final Task getTask() {
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitialized("task");
            throw null;
        }

        return task;
    }

    public final Integer getThingCount() {
        return this.thingCount;
    }

    public final void setCategory(Category category) {
        this.category = category;
    }

    public final void setDoneState(DoneState doneState) {
        this.doneState = doneState;
    }

    public final void setFileCount(Integer fileCount) {
        this.fileCount = fileCount;
    }

    public final void setPlaceCount(Integer placeCount) {
        this.placeCount = placeCount;
    }

    public final void setRecurrenceRules(List<RecurrenceRule> recurrenceRules) {
        Intrinsics.checkParameterNotNull(recurrenceRules, "<set-?>");
        this.recurrenceRules = recurrenceRules;
    }

    public final void setTask(Task task) {
        Intrinsics.checkParameterNotNull(task, "<set-?>");
        this.task = task;
    }

    public final void setThingCount(Integer thingCount) {
        this.thingCount = thingCount;
    }
}
