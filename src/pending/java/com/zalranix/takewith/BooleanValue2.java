/*
 * Parcelable wrapper around one boolean, compared and hashed by that value alone and written to
 * the parcel as a single field.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanValue2 extends AbstractSpan {
    public static final Parcelable.Creator<BooleanValue2> CREATOR = new SafeParcelCreator(8);
    public final boolean value;

    public BooleanValue2(boolean z) {
        this.value = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanValue2)) {
            return false;
        }
        return this.value == ((BooleanValue2) obj).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes field 1 with a 4-byte size header and the value as 1 or 0, framed by the begin
        // and finish calls that bracket the object.
        int start = ContinuationEnqueuer.beginObject(20293, parcel);
        ContinuationEnqueuer.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value ? 1 : 0);
        ContinuationEnqueuer.finishObject(start, parcel);
    }
}
