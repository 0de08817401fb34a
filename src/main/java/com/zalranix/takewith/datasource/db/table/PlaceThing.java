/*
 * Links a place id to a thing id for one user, with deleted and synced flags and an update
 * timestamp. Both ids default to empty strings. The two-argument constructor takes the user from
 * the current session but, unlike ChangeViewed, leaves updateTimestamp at 0.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.UserSession;

public final class PlaceThing {
    private boolean deleted;
    private String placeId;
    /**
     * Transient, so Gson with default settings skips this flag in both directions.
     */
    private transient boolean synced;
    private String thingId;
    private int userId;
    private long updateTimestamp;

    public PlaceThing() {
        this.placeId = "";
        this.thingId = "";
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

    /**
     * Rejects null with an exception; an empty string is still accepted.
     */
    public final void setPlaceId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.placeId = str;
    }

    public final void setSynced(boolean z) {
        this.synced = z;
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
     * Sets userId from the session before the ids; deleted and synced stay false, and
     * updateTimestamp stays 0 unless setUpdateTimestamp is called later.
     */
    public PlaceThing(String placeId, String thingId) {
        this();
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        Intrinsics.checkNotNullParameter(thingId, "thingId");
        AppComponent appComponent = App.appComponent;
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.placeId = placeId;
        this.thingId = thingId;
    }
}
