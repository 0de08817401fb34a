/*
 * Wraps one boolean as a parcelable span value that compares and hashes by that value and is
 * written to a Parcel as a single int field.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanValue extends AbstractSpan {
    public static final Parcelable.Creator<BooleanValue> CREATOR = new ParcelCreator(23);
    public final boolean value;

    public BooleanValue(boolean z) {
        this.value = Boolean.valueOf(z).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginObjectHeader(20293, parcel);
        // Declares field 1 with a 4-byte payload, matching the int written next: 1 for true, 0 for
        // false.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value ? 1 : 0);
        ParcelWriter.finishObjectHeader(headerStart, parcel);
    }
}
