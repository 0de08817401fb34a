/*
 * A named tag owned by one user, with deleted and synced flags and an update timestamp. Gson reads
 * and writes id under the name tagId, and ownerId under ownerId. The one-argument constructor
 * gives a fresh random UUID as id and the session user as owner; the no-argument one leaves id
 * empty and name null.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.google.gson.annotations.SerializedName;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.UserSession;

import java.util.UUID;

public final class Tag {
    private boolean deleted;
    @SerializedName("tagId")
    private String id;
    @SerializedName("ownerId")
    private int ownerId;
    private String name;
    /**
     * Transient, so Gson with default settings neither serializes nor deserializes this flag.
     */
    private transient boolean synced;
    private long updateTimestamp;

    public Tag() {
        this.id = "";
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOwnerId() {
        return this.ownerId;
    }

    public final boolean getSynced() {
        return this.synced;
    }

    public final long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    public final void setDeleted(boolean z) {
        this.deleted = z;
    }

    public final void setId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    /**
     * Accepts null, unlike setId.
     */
    public final void setName(String str) {
        this.name = str;
    }

    public final void setOwnerId(int i) {
        this.ownerId = i;
    }

    public final void setSynced(boolean z) {
        this.synced = z;
    }

    public final void setUpdateTimestamp(long j) {
        this.updateTimestamp = j;
    }

    /**
     * this() first sets id to an empty string, which is then replaced by a random UUID string, so
     * each tag made here gets its own id. updateTimestamp stays 0.
     */
    public Tag(String name) {
        this();
        Intrinsics.checkNotNullParameter(name, "name");
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        this.id = uuid;
        AppComponent appComponent = App.appComponent;
        this.ownerId = UserSession.getInstance().getCurrentUserId();
        this.name = name;
    }
}
