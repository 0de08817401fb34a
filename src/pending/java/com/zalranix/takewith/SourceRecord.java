/*
 * Parcelable record of a source id, byte payload, title, extras bundle, mode, creation time and
 * label, written to a parcel as seven numbered fields.
 */
package com.zalranix.takewith;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SourceRecord extends u0 {

    public static final Parcelable.Creator<SourceRecord> CREATOR = new ParcelCreator(10);
    public final long sourceId;

    public byte[] payload;
    public final String title;
    public final Bundle extras;
    public final int mode;
    public final long createdAt;
    public String label;

    public SourceRecord(long sourceId, byte[] payload, String title, Bundle extras, int mode, long createdAt,
                        String label) {
        this.sourceId = sourceId;
        this.payload = payload;
        this.title = title;
        this.extras = extras;
        this.mode = mode;
        this.createdAt = createdAt;
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The value returned here is passed to m0 after the last field, so every field write must
        // stay between these two calls.
        int nullCode = t00.l0(20293, parcel);

        // Field ids 1 to 7 follow declaration order; each k0 call precedes a raw write, with 8
        // before every writeLong and 4 before the writeInt.
        t00.k0(parcel, 1, 8);
        parcel.writeLong(this.sourceId);

        t00.Y(parcel, 2, this.payload, false);

        t00.g0(parcel, 3, this.title, false);

        t00.X(parcel, 4, this.extras, false);

        t00.k0(parcel, 5, 4);
        parcel.writeInt(this.mode);

        t00.k0(parcel, 6, 8);
        parcel.writeLong(this.createdAt);

        t00.g0(parcel, 7, this.label, false);

        t00.m0(nullCode, parcel);
    }
}
