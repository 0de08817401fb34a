/*
 * Carries one reminder row both to Room and across Parcels. The constructors chain: the
 * two-argument one sets a fresh id, the current user, the task, the type and the current time. The
 * three-argument one adds the timestamp, and the four-argument one adds the offset unit.
 * writeToParcel and CREATOR must list the same fields in the same order, writing enums as their
 * names and booleans as 1 or 0. getText turns the type and timestamp into display text.
 */
package com.zalranix.takewith.datasource.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalranix.takewith.OffsetTypeConverter;
import com.zalranix.takewith.ReminderType;
import com.zalranix.takewith.UserSession;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Room entity of table `reminder`. For IN_TIME the timestamp is the time to remind at; for the
 * other types it is the count of offsetType units before or after the task's start or end.
 */
public class Reminder implements Parcelable {
    /** Reads a reminder back in the order writeToParcel writes it (the date chooser's extras and result). */
    public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel parcel) {
            Reminder reminder = new Reminder();
            reminder.id = parcel.readString();
            reminder.userId = parcel.readInt();
            reminder.taskId = parcel.readString();
            // Each read takes the next value, so a field added to writeToParcel must be read at
            // the same position here or every later field shifts; valueOf needs the exact constant
            // name.
            reminder.type = ReminderType.valueOf(parcel.readString());
            reminder.offsetType = OffsetTypeConverter.valueOf(parcel.readString());
            reminder.timestamp = parcel.readLong();
            reminder.note = parcel.readString();
            // Any non-zero int reads as true, matching the 1 or 0 that is written.
            reminder.synced = parcel.readInt() != 0;
            reminder.deleted = parcel.readInt() != 0;
            reminder.updateTimestamp = parcel.readLong();
            return reminder;
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };

    private String id = "";
    private int userId;
    private String taskId = "";
    private ReminderType type = ReminderType.NONE;
    /**
     * The unit used when no constructor or setter gives one.
     */
    private OffsetTypeConverter offsetType = OffsetTypeConverter.MINUTE;
    private long timestamp;
    /**
     * May be null; Parcel writes a null string and reads it back as null.
     */
    private String note;
    private transient boolean synced;
    private boolean deleted;
    private long updateTimestamp;

    public Reminder() {
    }

    public Reminder(String taskId, ReminderType type) {
        this.id = UUID.randomUUID().toString();
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.taskId = taskId;
        this.type = type;
        this.updateTimestamp = System.currentTimeMillis();
    }

    public Reminder(String taskId, ReminderType type, long timestamp) {
        this(taskId, type);
        this.timestamp = timestamp;
    }

    public Reminder(String taskId, ReminderType type, OffsetTypeConverter offsetType, long offset) {
        // The offset travels through the three-argument constructor into timestamp, so for offset
        // types timestamp holds the count: (taskId, type, HOUR, 2) stores 2.
        this(taskId, type, offset);
        this.offsetType = offsetType;
    }

    // The time for IN_TIME (with its date when full), else the offset and its reference
    public String getText(boolean full) {
        if (type == ReminderType.IN_TIME) {
            Date date = new Date(timestamp);
            // Formats in the default locale and time zone; full puts the medium date before the
            // short time.
            return full ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date)
                    : DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        }
        if (type == ReminderType.AT_START || type == ReminderType.AT_END || type == ReminderType.NONE) {
            // For example, AT_START gives "at start"; the timestamp is not used for these three
            // types.
            return type.name().toLowerCase().replace('_', ' ');
        }
        // Count, unit and type in that order; for example, timestamp 15 with MINUTE gives "15
        // minute " followed by the type name in lower case, with spaces for underscores.
        return timestamp + " " + offsetType.name().toLowerCase() + " " + type.name().toLowerCase().replace('_', ' ');
    }

    // The text shown for the reminder on the task's screen: the time with its date for IN_TIME
    public String getText(android.content.Context context) {
        return getText(true);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public ReminderType getType() { return type; }
    public void setType(ReminderType type) { this.type = type; }
    public OffsetTypeConverter getOffsetType() { return offsetType; }
    public void setOffsetType(OffsetTypeConverter offsetType) { this.offsetType = offsetType; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public long getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(long updateTimestamp) { this.updateTimestamp = updateTimestamp; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(userId);
        parcel.writeString(taskId);
        // Enums go by name, so renaming a constant breaks the matching valueOf in CREATOR.
        parcel.writeString(type.name());
        parcel.writeString(offsetType.name());
        parcel.writeLong(timestamp);
        parcel.writeString(note);
        parcel.writeInt(synced ? 1 : 0);
        parcel.writeInt(deleted ? 1 : 0);
        parcel.writeLong(updateTimestamp);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Reminder)) return false;
        Reminder reminder = (Reminder) other;
        // userId, taskId, synced, deleted and updateTimestamp are left out, so marking a reminder
        // deleted does not make it differ; Task.equals, which compares reminder lists, inherits
        // this.
        return timestamp == reminder.timestamp && Objects.equals(id, reminder.id) && type == reminder.type
                && offsetType == reminder.offsetType && Objects.equals(note, reminder.note);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Objects.hash(id, type, offsetType, timestamp, note);
    }
}
