/*
 * Parcelable view state that adds an int position on top of SavedStateBase. The Parcel constructor
 * reads fields in the order writeToParcel writes them, base first.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedState extends SavedStateBase {
    public SavedState(Parcel parcel) {
        super(parcel, 0);
        this.position = parcel.readInt();
    }

    public final int position;
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(28);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
    }

    /**
     * Builds a fresh state from EMPTY_STATE that holds only the position.
     */
    public SavedState(int i) {
        super(AbsSavedState.EMPTY_STATE);
        this.position = i;
    }
}
