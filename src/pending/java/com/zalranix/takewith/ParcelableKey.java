/*
 * Parcelable pair of a string key and a map of string extras, with value equality over both.
 * writeToParcel emits the key, then the number of entries, then each entry as a key string
 * followed by a value string. CREATOR is an IndexedCreator built with 20 and is marked deprecated.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

public final class ParcelableKey implements Parcelable {
    public final String key;
    public final Map extras;
    @Deprecated public static final Parcelable.Creator<ParcelableKey> CREATOR = new IndexedCreator(20);

    public ParcelableKey(Map extras, String key) {
        this.key = key;
        this.extras = extras;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcelled form carries no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ParcelableKey) {
            ParcelableKey parcelableKey = (ParcelableKey) obj;
            return Intrinsics.areEqual(this.key, parcelableKey.key) && Intrinsics.areEqual(this.extras, parcelableKey.extras);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the key's hash plus the extras' hash; both fields are dereferenced, so
        // a null key or map throws NullPointerException here.
        return this.extras.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Key(key=" + this.key + ", extras=" + this.extras + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        Map map = this.extras;
        // The entry count is written before the pairs so a reader knows how many key and value
        // strings follow; a map of {"a":"1"} writes key, 1, "a", "1".
        parcel.writeInt(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Every key and value is cast to String, so a non-String entry throws
            // ClassCastException during writing.
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            parcel.writeString(str);
            parcel.writeString(str2);
        }
    }
}
