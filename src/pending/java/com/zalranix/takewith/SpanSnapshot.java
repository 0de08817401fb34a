/*
 * Parcels a version, key and count as numbered fields: writeToParcel frames them between
 * beginHeader and endHeader, writing each int after a header with its field number and size 4, and
 * the key as field 2. The two-argument constructor fixes the version at 1.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class SpanSnapshot extends AbstractSpan {
    public static final Parcelable.Creator<SpanSnapshot> CREATOR = new CreatorFactory2(16);
    public final int count;
    public final String key;
    public final int version;

    public SpanSnapshot(String str, int i) {
        this.version = 1;
        this.key = str;
        this.count = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginHeader = ContinuationEnqueuer.beginHeader(20293, parcel);
        ContinuationEnqueuer.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ContinuationEnqueuer.writeString(parcel, 2, this.key, false);
        ContinuationEnqueuer.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ContinuationEnqueuer.endHeader(iBeginHeader, parcel);
    }

    public SpanSnapshot(int i, String str, int i2) {
        this.version = i;
        this.key = str;
        this.count = i2;
    }
}
