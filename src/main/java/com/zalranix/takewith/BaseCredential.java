/*
 * Parcelable base of sign-in credentials; subclasses write the fields, and describeContents
 * returns 0 since no file descriptors are parcelled.
 */
package com.zalranix.takewith;

import android.os.Parcelable;

/** A sign-in credential (Firebase AuthCredential), written as a safe parcel. */
public abstract class BaseCredential implements Parcelable {
    /** The sign-in provider id, such as "google.com". */
    public abstract String getProvider();

    /** A new credential with the same values. */
    public abstract BaseCredential copy();

    @Override
    public int describeContents() {
        return 0;
    }
}
