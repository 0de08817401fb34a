/*
 * Carries a pager's position and its adapter's parcelable state through a Parcel, on top of the
 * superclass state. writeToParcel writes the super state, then the int position, then the adapter
 * state. The Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends SuperSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(13);
    public Parcelable adapterState;
    public ClassLoader loader;
    public int position;

    public PagerSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Falls back to this class's loader when none is given, so readParcelable can still
        // resolve the adapter state's class.
        loader = loader == null ? PagerSavedState.class.getClassLoader() : loader;
        this.position = source.readInt();
        this.adapterState = source.readParcelable(loader);
        this.loader = loader;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentPager.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        sb.append(this.position);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        out.writeParcelable(this.adapterState, flags);
    }

    /**
     * Wraps a live super state. position and adapterState keep their defaults, 0 and null, until
     * they are assigned.
     */
    public PagerSavedState(Parcelable superState) {
        super(superState);
    }
}
