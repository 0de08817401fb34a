/*
 * View saved state that stores one image Uri in the parcel after the parent's state.
 */
package com.zalranix.takewith;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedUriState extends ParcelSavedState {

    public Uri imageUri;

    public static final Parcelable.Creator<SavedUriState> CREATOR = new CreatorFactory2(1);
    /**
     * Reads the parent's fields first and the Uri last, in the same order writeToParcel writes
     * them, or the parcel would be misread.
     */
    public SavedUriState(Parcel in) {
        super(in, 0);
        imageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(imageUri, flags);
    }

    public SavedUriState(){
        super(AbsSavedState.EMPTY_STATE);
    }
}
