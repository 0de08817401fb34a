/*
 * Links a task id to a place id for one user, with deleted and synced flags and an update
 * timestamp. Both ids default to empty strings. The two-argument constructor takes the user from
 * the current session but leaves updateTimestamp at 0, unlike ChangeViewed and TaskSnooze.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.UserSession;

public final class TaskPlace {
    private boolean deleted;
    private String placeId;
    /**
     * Transient, so Gson with default settings skips this flag when writing and reading.
     */
    private transient boolean synced;
    private String taskId;
    private int userId;
    private long updateTimestamp;

    public TaskPlace() {
        this.taskId = "";
        this.placeId = "";
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final boolean getSynced() {
        return this.synced;
    }

    public final String getTaskId() {
        return this.taskId;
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

    /**
     * Rejects null with an exception; an empty string still passes.
     */
    public final void setPlaceId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.placeId = str;
    }

    public final void setSynced(boolean z) {
        this.synced = z;
    }

    public final void setTaskId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.taskId = str;
    }

    public final void setUpdateTimestamp(long j) {
        this.updateTimestamp = j;
    }

    public final void setUserId(int i) {
        this.userId = i;
    }

    /**
     * Sets userId from the session, then both ids; deleted and synced stay false, and
     * updateTimestamp stays 0 until set explicitly.
     */
    public TaskPlace(String taskId, String placeId) {
        this();
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        AppComponent appComponent = App.appComponent;
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.taskId = taskId;
        this.placeId = placeId;
    }
}
