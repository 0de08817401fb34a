/*
 * Links a task id to a thing id for one user, with deleted and synced flags and an update
 * timestamp. Both ids default to empty strings. The two-argument constructor takes the user from
 * the current session, but leaves updateTimestamp at 0 unless it is set later.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.UserSession;

public final class TaskThing {
    private boolean deleted;
    /**
     * Transient, so Gson with default settings neither writes nor reads this flag.
     */
    private transient boolean synced;
    private String taskId;
    private String thingId;
    private int userId;
    private long updateTimestamp;

    public TaskThing() {
        this.taskId = "";
        this.thingId = "";
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final boolean getSynced() {
        return this.synced;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getThingId() {
        return this.thingId;
    }

    public final long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final void setDeleted(boolean z) {
        this.deleted = z;
    }

    public final void setSynced(boolean z) {
        this.synced = z;
    }

    /**
     * Rejects null with an exception; an empty string is still accepted.
     */
    public final void setTaskId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.taskId = str;
    }

    public final void setThingId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.thingId = str;
    }

    public final void setUpdateTimestamp(long j) {
        this.updateTimestamp = j;
    }

    public final void setUserId(int i) {
        this.userId = i;
    }

    /**
     * Sets userId from the session before the ids; deleted and synced stay false and
     * updateTimestamp stays 0.
     */
    public TaskThing(String taskId, String thingId) {
        this();
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(thingId, "thingId");
        AppComponent appComponent = App.appComponent;
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.taskId = taskId;
        this.thingId = thingId;
    }
}
