/*
 * A parcelable record of an id, a timestamp and an int value, read back through its ParcelCreator.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimestampedId extends AbstractSpan {
    public static final Parcelable.Creator<TimestampedId> CREATOR = new ParcelCreator(5);

    public final String id;
    public final long timestamp;
    public final int value;

    public TimestampedId(String id, long timestamp, int value) {
        this.id = id;
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written as numbered entries, each preceded by a header giving its size, 8
        // bytes for the long and 4 for the int; finishObjectHeader then closes the object started
        // here.
        int headerPosition = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeString(parcel, 1, this.id, false);
        ContinuationEnqueuer.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        ContinuationEnqueuer.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.value);
        ContinuationEnqueuer.finishObjectHeader(headerPosition, parcel);
    }
}
