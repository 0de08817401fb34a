/*
 * Saved view state carrying checked item positions, a selected tab and three flags through a
 * Parcel. writeToParcel writes the superclass state, then the int array, the tab and the three
 * booleans as boxed values. The Parcel constructor reads them back in exactly that order, so a new
 * field must sit at the same position in both.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SelectionSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<SelectionSavedState> CREATOR = new ParcelableCreator(26);

    public final int[] checkedItems;
    public final int selectedTab;
    public final boolean expanded;
    public final boolean enabled;
    public final boolean animating;

    public SelectionSavedState(final Parcelable parcelable, final int[] checkedItems, final int selectedTab, final boolean expanded, final boolean enabled, final boolean animating) {
        super(parcelable);
        this.checkedItems = checkedItems;
        this.selectedTab = selectedTab;
        this.expanded = expanded;
        this.enabled = enabled;
        this.animating = animating;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeIntArray(this.checkedItems);
        parcel.writeInt(this.selectedTab);
        // Each boolean goes through writeValue with a type tag, which is why the reader uses
        // readValue and casts back to Boolean.
        parcel.writeValue(Boolean.valueOf(this.expanded));
        parcel.writeValue(Boolean.valueOf(this.enabled));
        parcel.writeValue(Boolean.valueOf(this.animating));
    }

    public SelectionSavedState(final Parcel source) {
        super(source);
        // A null checkedItems written by writeIntArray comes back as null here, so the array may
        // be null after restoring.
        this.checkedItems = source.createIntArray();
        this.selectedTab = source.readInt();
        this.expanded = (Boolean) source.readValue(null);
        this.enabled = (Boolean) source.readValue(null);
        this.animating = (Boolean) source.readValue(null);
    }
}
