/*
 * Immutable parcelable settings object whose eight fields drive equality, hashing and parcel
 * output alike. The constructor rejects a null value or begin and replaces a null location or
 * pagination with a default instance, so afterwards only filter can be null. writeToParcel writes
 * each field under its own number, 1 to 8, between an opening and a closing header.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.Preconditions;

public final class ParcelableConfig extends AbstractSpan {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new IndexedParcelCreator(1);

    public final BooleanValue2 value;

    public final RequestOptions begin;

    public final String filter;

    public final boolean active;

    public final int looping;

    public final OptionalRequestSettings location;

    public final OptionalFlagSettings pagination;

    public final boolean view;

    public ParcelableConfig(BooleanValue2 value,
            RequestOptions begin,
            String filter,
            boolean active,
            int looping,
            OptionalRequestSettings location,
            OptionalFlagSettings pagination,
            boolean view) {
        // Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails
        // here rather than later.
        Preconditions.checkNotNull(value);
        this.value = value;
        Preconditions.checkNotNull(begin);
        this.begin = begin;
        this.filter = filter;
        this.active = active;
        this.looping = looping;
        // The defaults keep these two fields non-null for equals, hashCode and writeToParcel.
        this.location = location == null ? new OptionalRequestSettings(false, null, null) : location;
        this.pagination = pagination == null ? new OptionalFlagSettings(false, null) : pagination;
        this.view = view;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ParcelableConfig)) {
            return false;
        }
        ParcelableConfig config = (ParcelableConfig) other;
        // Object fields go through ViewModelUtils.equal and primitives through ==; this field set
        // must match hashCode so that equal configs hash alike.
        return ViewModelUtils.equal(this.value, config.value) && ViewModelUtils.equal(this.begin, config.begin) && ViewModelUtils.equal(this.location, config.location) && ViewModelUtils.equal(this.pagination, config.pagination) && ViewModelUtils.equal(this.filter, config.filter) && this.active == config.active && this.looping == config.looping && this.view == config.view;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode combines the fields in order and boxes the primitives; a null filter
        // contributes 0.
        return Arrays.hashCode(new Object[]{this.value, this.begin, this.location, this.pagination, this.filter, this.active, this.looping, this.view});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position goes to finishObjectHeader, which closes the object once all
        // eight fields are written.
        int start = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeParcelable(parcel, 1, this.value, flags, false);
        ContinuationEnqueuer.writeParcelable(parcel, 2, this.begin, flags, false);
        ContinuationEnqueuer.writeString(parcel, 3, this.filter, false);
        // Each primitive field gets a header with its number and a size of 4, followed by the int
        // itself; booleans are stored as 1 or 0.
        ContinuationEnqueuer.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.active ? 1 : 0);
        ContinuationEnqueuer.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.looping);
        ContinuationEnqueuer.writeParcelable(parcel, 6, this.location, flags, false);
        ContinuationEnqueuer.writeParcelable(parcel, 7, this.pagination, flags, false);
        ContinuationEnqueuer.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.view ? 1 : 0);
        ContinuationEnqueuer.finishObjectHeader(start, parcel);
    }
}
