/*
 * Data-binding holder for a place-info screen. It keeps the views passed in (a FAB frame, a linear
 * layout, a separator and a timeline RecyclerView) along with the bound Place. Setting a place
 * stores it and calls invalidateAll so the bindings refresh.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.ui.activity.PlaceInfoActivity;

public abstract class PlaceInfoViewHolder extends BaseViewHolder {

    public final FrameLayout frameLayout;

    public PlaceInfoActivity adapter;

    public PlaceInfoViewModel model;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    public final View view;
    private Place place;

    public PlaceInfoViewHolder(DataBindingComponent dataBindingComponent, View view, FrameLayout placeInfoFABLayout, LinearLayout placeInfoLinearLayout, View separator, RecyclerView timelineContactRV) {
        super(view, 0, dataBindingComponent);

        this.frameLayout = placeInfoFABLayout;
        this.linearLayout = placeInfoLinearLayout;
        this.view = separator;
        this.recyclerView = timelineContactRV;
    }

    public Place getPlace() {
        return this.place;
    }

    /** The place shown: its name and its things. */
    public void setPlace(Place place) {
        this.place = place;
        // Runs after the store so the next rebind reads the new place; passing null also
        // invalidates.
        invalidateAll();
    }

}
