/*
 * Parcelable value pairing a boolean flag with a byte array. Equality compares the flag and the
 * array contents. writeToParcel writes both values as numbered fields 1 and 2, between a header
 * that t00.l0 opens and t00.m0 closes.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FlagBytesParcel extends u0 {
    public static final Parcelable.Creator<FlagBytesParcel> CREATOR = new g34(15);
    public final boolean flag;
    public final byte[] data;

    public FlagBytesParcel(boolean flag, byte[] data) {
        this.flag = flag;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof FlagBytesParcel)) {
            FlagBytesParcel flagBytesParcel = (FlagBytesParcel) obj;
            // Arrays.equals compares contents, so two instances with distinct arrays holding the
            // same bytes are equal.
            if (this.flag == flagBytesParcel.flag && Arrays.equals(this.data, flagBytesParcel.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The array is hashed by content, so equal contents give equal hashes.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.flag), Integer.valueOf(Arrays.hashCode(this.data))});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = t00.l0(20293, parcel);
        // Field 1 gets the value 4, matching the four bytes that writeInt then writes: 1 for true,
        // 0 for false.
        t00.k0(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        t00.Y(parcel, 2, this.data, false);
        // Closing takes the value l0 returned, so both fields must be written before this call.
        t00.m0(header, parcel);
    }
}
