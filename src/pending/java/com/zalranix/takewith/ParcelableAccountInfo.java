/*
 * Pairs a required account with an optional label and a version, and writes all three to a Parcel
 * as numbered fields.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.Preconditions;

public final class ParcelableAccountInfo extends AbstractSpan {

    public static final Parcelable.Creator<ParcelableAccountInfo> CREATOR = new ParcelableCreator(11);

    public final ParcelableAccount account;

    public final String label;

    public final int version;

    public ParcelableAccountInfo(ParcelableAccount account,
                                 String label,
                                 int version)
    {
        // A null account fails here with NullPointerException, so account is never null after
        // construction.
        Preconditions.checkNotNull(account);
        this.account = account;
        this.label = label;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableAccountInfo)) {
            return false;
        }

        ParcelableAccountInfo other = (ParcelableAccountInfo) obj;
        return ViewModelUtils.areEqual(account, other.account)
                && ViewModelUtils.areEqual(label, other.label)
                && version == other.version;
    }

    @Override
    public final int hashCode() {
        // Leaves out version, which stays consistent with equals, because equal objects always
        // share account and label and so hash alike.
        return Arrays.hashCode(new Object[]{account, label});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // n marks the header opened here and is passed to finishObjectHeader to close it; fields 1
        // to 3 are written in between.
        int n = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeParcelable(parcel, 1, this.account, i, false);
        ContinuationEnqueuer.writeString(parcel, 2, this.label, false);
        // Field 3 gets its header written by hand before the raw int version.
        ContinuationEnqueuer.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.version);
        ContinuationEnqueuer.finishObjectHeader(n, parcel);
    }
}
