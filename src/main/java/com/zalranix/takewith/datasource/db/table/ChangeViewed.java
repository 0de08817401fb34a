/*
 * Records that a user has viewed a change, identified by changeId, with deleted and synced flags
 * and an update timestamp. The no-argument constructor leaves an empty id, user 0 and timestamp 0.
 * The one-argument constructor fills the user from the current session and stamps the current
 * time.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.UserSession;

public final class ChangeViewed {
    private String changeId;
    private boolean deleted;
    /**
     * Transient, so Gson with default settings neither writes nor reads this flag.
     */
    private transient boolean synced;
    private int userId;
    private long updateTimestamp;

    public ChangeViewed() {
        this.changeId = "";
    }

    public final String getChangeId() {
        return this.changeId;
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final boolean getSynced() {
        return this.synced;
    }

    public final long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final void setChangeId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.changeId = str;
    }

    public final void setDeleted(boolean z) {
        this.deleted = z;
    }

    public final void setSynced(boolean z) {
        this.synced = z;
    }

    public final void setUpdateTimestamp(long j) {
        this.updateTimestamp = j;
    }

    public final void setUserId(int i) {
        this.userId = i;
    }

    /**
     * Runs the no-argument constructor first, then overwrites userId, changeId and updateTimestamp
     * in turn; deleted and synced stay false.
     */
    public ChangeViewed(String changeId) {
        this();
        Intrinsics.checkNotNullParameter(changeId, "changeId");
        AppComponent appComponent = App.appComponent;
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.changeId = changeId;
        this.updateTimestamp = System.currentTimeMillis();
    }
}
