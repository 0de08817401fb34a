/*
 * Carries an activity's request code, result code and result Intent. It exposes a Status derived
 * from the result code and writes the three values into a Parcel as numbered fields.
 */
package com.zalranix.takewith;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ActivityResultWrapper extends AbstractSpan implements StatusResult {
    public static final Parcelable.Creator<ActivityResultWrapper> CREATOR = new CreatorFactory2(13);
    public ActivityResultWrapper(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final Status getStatus() {
        return this.resultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the position that finishObject needs to close the object, so every
        // field write must fall between the two. Ids 1 and 2 each get a header declaring 4 bytes
        // before their int.
        int headerStart = ContinuationEnqueuer.beginObject(20293, parcel);
        ContinuationEnqueuer.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        ContinuationEnqueuer.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        ContinuationEnqueuer.writeParcelable(parcel, 3, this.data, flags, false);
        ContinuationEnqueuer.finishObject(headerStart, parcel);
    }

    public final int requestCode;
    public final int resultCode;
    public final Intent data;
}
