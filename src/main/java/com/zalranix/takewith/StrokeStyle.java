/*
 * Parcelable that carries no data. Writing emits an object header and closes it at once. Reading
 * validates the header, skips every field up to the object's end and checks the final position, so
 * a parcel with extra fields still yields an empty StrokeStyle.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Style of a polyline stroke (Maps StrokeStyle), as a parcelable. */
public final class StrokeStyle implements Parcelable {
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new Parcelable.Creator<StrokeStyle>() {
        @Override
        public StrokeStyle createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new StrokeStyle();
        }

        @Override
        public StrokeStyle[] newArray(int size) {
            return new StrokeStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as an empty safe-parcel object. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value beginObjectHeader returns is handed to finishObjectHeader, which keeps the two
        // calls paired.
        ContinuationEnqueuer.finishObjectHeader(ContinuationEnqueuer.beginObjectHeader(20293, parcel), parcel);
    }
}
