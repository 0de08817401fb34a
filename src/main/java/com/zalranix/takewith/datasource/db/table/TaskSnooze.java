/*
 * Records a snooze date for one task and user, with deleted and synced flags and an update
 * timestamp. Gson maps snoozeDate under the name taskSnoozeTimestamp. The two-argument constructor
 * takes the user from the current session and stamps the current time in milliseconds. The
 * no-argument one leaves taskId empty, snoozeDate null and the timestamp 0.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.google.gson.annotations.SerializedName;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.UserSession;

import java.util.Date;

public final class TaskSnooze {
    private boolean deleted;
    @SerializedName("taskSnoozeTimestamp")
    private Date snoozeDate;
    /**
     * Transient, so Gson with default settings leaves this flag out in both directions.
     */
    private transient boolean synced;
    private String taskId;
    private int userId;
    private long updateTimestamp;

    public TaskSnooze() {
        this.taskId = "";
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final Date getSnoozeDate() {
        return this.snoozeDate;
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
     * Accepts null here, while the two-argument constructor rejects a null snoozeDate.
     */
    public final void setSnoozeDate(Date date) {
        this.snoozeDate = date;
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
     * Both arguments must be non-null; updateTimestamp is taken from System.currentTimeMillis at
     * construction, not from snoozeDate.
     */
    public TaskSnooze(String taskId, Date snoozeDate) {
        this();
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(snoozeDate, "snoozeDate");
        AppComponent appComponent = App.appComponent;
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.taskId = taskId;
        this.snoozeDate = snoozeDate;
        this.updateTimestamp = System.currentTimeMillis();
    }
}
