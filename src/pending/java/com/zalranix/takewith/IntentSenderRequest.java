/*
 * Carries an IntentSender together with an optional fill-in Intent and a flag mask and flag
 * values, so the request can cross process or state boundaries as a Parcelable. The fields are
 * written in a fixed order, and CREATOR must read them back in that same order.
 */
package com.zalranix.takewith;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new ParcelCreator(16);

    /**
     * Only the sender is checked for null; the fill-in intent may be null.
     */
    public IntentSenderRequest(IntentSender intentSender, Intent intent, int i, int i2) {
        Intrinsics.checkParameterNotNull(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = intent;
        this.flagsMask = i;
        this.flagsValues = i2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterNotNull(parcel, "dest");
        // The order here (sender, fill-in intent, mask, values) is the order the reader must
        // follow.
        parcel.writeParcelable(this.intentSender, i);
        parcel.writeParcelable(this.fillInIntent, i);
        parcel.writeInt(this.flagsMask);
        parcel.writeInt(this.flagsValues);
    }
}
