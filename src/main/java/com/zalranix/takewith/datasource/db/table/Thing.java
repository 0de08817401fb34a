/*
 * Holds one row of the thing table together with sync bookkeeping that is not stored with it. The
 * fields marked transient are skipped by Java serialisation. A thing made from a name gets a
 * random UUID, the current user as owner and the new flag. The no-argument constructor leaves id
 * and name empty for a loader to fill. Equality and hashing use the same three fields, so two
 * copies that differ only in deleted, timestamp or sync flags still compare equal.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.UserSession;

import java.util.Objects;
import java.util.UUID;

/** Room entity of table `thing`. Equality covers id, owner and name. */
public class Thing implements Cloneable {
    private String id = "";
    private int ownerId;
    private String name = "";
    private boolean deleted;
    private long updateTimestamp;
    private transient boolean synced;
    private transient boolean isNew;
    /**
     * The earlier copy kept next to an edited thing; clone() copies shallowly, so a clone shares
     * this same reference rather than getting its own copy.
     */
    private transient Thing oldThing;

    public Thing() {
    }

    // New thing owned by the current user
    public Thing(String name) {
        this.id = UUID.randomUUID().toString();
        this.ownerId = UserSession.getInstance().getCurrentUserId();
        this.name = name;
        this.isNew = true;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getOwnerId() { return ownerId; }
    public void setOwnerId(int ownerId) { this.ownerId = ownerId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public long getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(long updateTimestamp) { this.updateTimestamp = updateTimestamp; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
    public Thing getOldThing() { return oldThing; }
    public void setOldThing(Thing oldThing) { this.oldThing = oldThing; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Thing)) return false;
        Thing thing = (Thing) other;
        return ownerId == thing.ownerId && Objects.equals(id, thing.id) && Objects.equals(name, thing.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, ownerId, name);
    }

    @Override
    public Thing clone() {
        try {
            // Object.clone copies every field as it stands, oldThing included; the catch cannot
            // run because the class implements Cloneable.
            return (Thing) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
