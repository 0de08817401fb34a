/*
 * Holds six booleans and writes them to a Parcel as numbered fields 1 to 6, each stored as a
 * 4-byte int of 1 or 0, all placed between an object header that is opened before them and closed
 * after them.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanFlags extends AbstractSpan {

    public static final Parcelable.Creator<BooleanFlags> CREATOR = new CreatorFactory(15);
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;

    public BooleanFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is the position that finishObjectHeader needs, so every field
        // must be written between these two calls.
        int headerStart = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        // Each field header carries the field id and a payload size of 4, which matches the single
        // writeInt that follows it; changing the payload type would need a matching size here.
        ContinuationEnqueuer.writeHeader(parcel, 1, 4);
        parcel.writeInt(firstFlag ? 1 : 0);
        ContinuationEnqueuer.writeHeader(parcel, 2, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        ContinuationEnqueuer.writeHeader(parcel, 3, 4);
        parcel.writeInt(thirdFlag ? 1 : 0);
        ContinuationEnqueuer.writeHeader(parcel, 4, 4);
        parcel.writeInt(fourthFlag ? 1 : 0);
        ContinuationEnqueuer.writeHeader(parcel, 5, 4);
        parcel.writeInt(fifthFlag ? 1 : 0);
        ContinuationEnqueuer.writeHeader(parcel, 6, 4);
        parcel.writeInt(sixthFlag ? 1 : 0);
        ContinuationEnqueuer.finishObjectHeader(headerStart, parcel);
    }
}
