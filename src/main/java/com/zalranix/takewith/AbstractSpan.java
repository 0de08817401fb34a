/*
 * Shared parcel base: every subclass reports zero from describeContents and writes its own fields.
 */
package com.zalranix.takewith;

import android.os.Parcelable;

/**
 * Base of the classes written as safe parcels: each writes its own numbered fields in
 * writeToParcel; none has special contents such as file descriptors.
 */
public abstract class AbstractSpan implements Parcelable {
    /**
     * Zero tells the parcel system no file descriptors travel with these objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
