/*
 * Parcelable pair of lists, a string list and a typed list of androidx.fragment.app.b, read back
 * in the same order they were written.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringAndFragmentList implements Parcelable {
    public static final Parcelable.Creator<StringAndFragmentList> CREATOR = new ParcelableCreator(3);
    public final ArrayList strings;
    public final ArrayList fragments;

    public StringAndFragmentList(Parcel parcel) {
        // Strings must be read before fragments to match the order in writeToParcel.
        this.strings = parcel.createStringArrayList();
        this.fragments = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.strings);
        parcel.writeTypedList(this.fragments);
    }
}
