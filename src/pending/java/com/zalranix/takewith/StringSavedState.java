/*
 * Saved view state that carries one query string on top of the parent's state.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class StringSavedState extends CustomSavedState {
    public static final Parcelable.Creator<StringSavedState> CREATOR = new SavedStateCreator(18);
    public String query;

    public StringSavedState(Parcel parcel) {
        super(parcel, 0);
        this.query = parcel.readString();
    }

    /**
     * The string is written after the parent's data, matching the read order in the Parcel
     * constructor; changing one order without the other misreads the parcel.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.query);
    }

    public StringSavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }
}
