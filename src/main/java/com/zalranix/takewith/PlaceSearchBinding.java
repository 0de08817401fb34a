/*
 * Abstract binding base for the place chooser layout. Its container, place list and search view
 * are public final fields set once by the constructor.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of dialog_select_place: a search view over the list of places.
 */
public abstract class PlaceSearchBinding extends BaseViewHolder {
    public final LinearLayout linearLayout;
    public final RecyclerView placesRecyclerView;
    public final SearchView searchView;

    public PlaceSearchBinding(DataBindingComponent component, View root, LinearLayout linearLayout, RecyclerView placesRecyclerView, SearchView searchView) {
        super(root, 0, component);
        this.linearLayout = linearLayout;
        this.placesRecyclerView = placesRecyclerView;
        this.searchView = searchView;
    }
}
