/*
 * Carries a key, a value and an enabled flag across a Parcel. One constructor sets only the flag
 * and leaves key and value null; the other requires both strings to be non-empty and runs
 * StringChecks.validate on the value. writeToParcel writes the fields as numbered entries 1 to 3
 * inside an object header built through ContinuationEnqueuer.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class CredentialParcel implements ParcelableEntity {

    public static final Parcelable.Creator<CredentialParcel> CREATOR = new ParcelCreator(27);
    public final String key;
    public final String value;
    public final boolean enabled;

    public CredentialParcel(boolean z) {
        this.enabled = z;
        this.value = null;
        this.key = null;
    }

    public CredentialParcel(String key, String value, boolean zC) {
        Preconditions.checkNotEmpty(key);
        Preconditions.checkNotEmpty(value);
        this.key = key;
        this.value = value;
        StringChecks.validate(value);
        this.enabled = zC;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position is kept so that finishObjectHeader can close the object where it
        // began.
        int headerPosition = ContinuationEnqueuer.beginObjectHeader(20293, parcel);

        ContinuationEnqueuer.writeString(parcel, 1, this.key, false);
        ContinuationEnqueuer.writeString(parcel, 2, this.value, false);
        // Field 3 gets a header of size 4, then the flag as a 4-byte int: 1 for true, 0 for false.
        ContinuationEnqueuer.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);

        ContinuationEnqueuer.finishObjectHeader(headerPosition, parcel);
    }
}
