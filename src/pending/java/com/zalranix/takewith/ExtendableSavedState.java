/*
 * Parcelable view state that stores a map from string keys to Bundles alongside the parent state.
 * Writing puts the entry count, then all keys, then all Bundles. The parcel constructor reads in
 * the same order and pairs keys with values by index, so both sides must change together.
 */
package com.zalranix.takewith;

import androidx.collection.SimpleArrayMap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Saved state that keeps extra Bundles by key. */
public final class ExtendableSavedState extends SuperSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(5);

    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap(0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // For example, two entries are read as count 2, keys [a, b] and Bundles [A, B], which
        // rebuilds a→A and b→B.
        final int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        states = new SimpleArrayMap(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        final SimpleArrayMap stateCollection = states;
        final int size = stateCollection.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            // keyAt and valueAt at the same index belong to one entry, which keeps the key and
            // value arrays aligned.
            keys[i] = (String) stateCollection.keyAt(i);
            values[i] = (Bundle) stateCollection.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + states
                + "}";
    }
}
