/*
 * Parcelable with no fields: writing it emits only a header that is opened and closed at once, so
 * the parcel carries an empty object.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePayload extends AbstractSpan {
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new SafeParcelCreator(0);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ContinuationEnqueuer.beginHeader(20293, parcel);
        ContinuationEnqueuer.finishHeader(headerPosition, parcel);
    }
}
