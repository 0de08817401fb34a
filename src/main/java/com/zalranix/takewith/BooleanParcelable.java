/*
 * Parcelable wrapper around one boolean. Equality and hash depend only on that boolean, and the
 * value is written to a parcel as a single int field framed by a header.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends AbstractSpan {

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new CreatorFactory(0);
    public final boolean value;

    public BooleanParcelable(boolean z) {
        this.value = Boolean.valueOf(z).booleanValue();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        boolean z = this.value;
        boolean z2 = ((BooleanParcelable) obj).value;
        return z == z2;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ContinuationEnqueuer.beginHeader(20293, parcel);
        ContinuationEnqueuer.writeHeader(parcel, 1, 4);
        // Stored as an int: true becomes 1 and false becomes 0.
        parcel.writeInt(this.value ? 1 : 0);
        // Closes the header that beginHeader opened, using the position it returned, so the int
        // has to be written between the two calls.
        ContinuationEnqueuer.endHeader(beginHeader, parcel);
    }
}
