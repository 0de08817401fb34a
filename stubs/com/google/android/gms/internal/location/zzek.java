// Stand-in for com.google.android.gms.internal.location.zzek, the parcelable geofence of
// play-services-location (not served here) that a geofencing event carries. Only what the app
// uses: CREATOR reads one from its safe-parcel bytes, and it gives its request id (field 1); the
// other fields are skipped.
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;

public final class zzek implements Geofence, Parcelable {
    public static final Parcelable.Creator<zzek> CREATOR = new Parcelable.Creator<zzek>() {
        @Override
        public zzek createFromParcel(Parcel parcel) {
            int header = parcel.readInt();
            if ((header & 0xFFFF) != 20293) {
                throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
            }
            int end = parcel.dataPosition() + readSize(parcel, header);
            String requestId = null;
            while (parcel.dataPosition() < end) {
                int fieldHeader = parcel.readInt();
                int size = readSize(parcel, fieldHeader);
                int start = parcel.dataPosition();
                if ((fieldHeader & 0xFFFF) == 1) {
                    requestId = parcel.readString();
                }
                parcel.setDataPosition(start + size);
            }
            return new zzek(requestId);
        }

        @Override
        public zzek[] newArray(int size) {
            return new zzek[size];
        }
    };

    private final String requestId;

    public zzek(String requestId) {
        this.requestId = requestId;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = beginObject(parcel, 20293);
        // Only field 1, the request id, is written. The library's geofence parcel also carries its
        // region, expiry, transitions and other fields.
        int field = beginObject(parcel, 1);
        parcel.writeString(requestId);
        endObject(parcel, field);
        endObject(parcel, start);
    }

    private static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void endObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
