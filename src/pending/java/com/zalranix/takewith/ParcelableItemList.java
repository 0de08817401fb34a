/*
 * Carries an int type code and a list through a Parcel.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable holding a type code and a list of items.
 */
public final class ParcelableItemList extends AbstractSpan {
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new CreatorFactory2(11);

    public final int type;
    public List items;

    public ParcelableItemList(int type, List items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The type is written as field 1 and the list as field 2 between beginObjectHeader and
        // finishObjectHeader, which is given back the value the first call returned.
        int header = ContinuationEnqueuer.beginObjectHeader(20293, dest);
        ContinuationEnqueuer.writeHeader(dest, 1, 4);
        dest.writeInt(type);
        ContinuationEnqueuer.writeList(dest, 2, items, false);
        ContinuationEnqueuer.finishObjectHeader(header, dest);
    }
}
