/*
 * Parcelable pair of an activity result code and an optional Intent, written as the code, then a
 * 0/1 presence marker, then the Intent only when present.
 */
package com.zalranix.takewith;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result code and optional data returned by an activity.
 */
public final class ActivityResult
implements Parcelable {

    /**
     * Result code.
     */
    public final int resultCode;

    /**
     * Returned data, may be {@code null}.
     */
    public final Intent data;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterNotNull(dest, "dest");

        dest.writeInt(this.resultCode);
        // A reader must read this marker before deciding whether Intent data follows.
        dest.writeInt(this.data == null ? 0 : 1);

        if (this.data != null) this.data.writeToParcel(dest, flags);
    }

    @Override
    public final String toString() {
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as its number,
        // e.g. 5 prints as 5.
        return "ActivityResult{" +
                "resultCode=" + (resultCode != -1 ? resultCode != 0
                ? String.valueOf(resultCode) : "RESULT_CANCELED" : "RESULT_OK") +
                ", data=" + data +
                '}';
    }

    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(0);
}
