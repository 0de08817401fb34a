/*
 * Saved view state holding one boolean, written after the parent state as the int 1 or 0.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedBooleanState extends SuperSavedState {
    public static final Parcelable.Creator<SavedBooleanState> CREATOR = new SavedStateCreator(7);

    public boolean checked;

    public SavedBooleanState(Parcelable superState) {
        super(superState);
    }

    public SavedBooleanState(Parcel in, ClassLoader loader) {
        super(in, loader);
        if (loader == null) {
            loader = getClass().getClassLoader();
        }

        // Read back in the same position; any value other than 1 gives false.
        checked = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checked ? 1 : 0);
    }
}
