/*
 * Search text listener for the place chooser. Each change saves the text in the view model's
 * query, filters its loaded places by name and hands the result to the chooser's adapter.
 */
package com.zalranix.takewith;

import androidx.appcompat.widget.SearchView;

import com.zalranix.takewith.datasource.db.table.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search box of the place chooser: the typed text becomes the chooser's query, and the list shows
 * the loaded places whose name contains it (case ignored); an empty text shows them all.
 */
public final class PlaceQueryListener implements SearchView.OnQueryTextListener {
    public final DialogOwner placeDialog;

    public PlaceQueryListener(DialogOwner placeDialog) {
        this.placeDialog = placeDialog;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submitting behaves the same as typing, so the list matches the final text either way.
        return onQueryTextChange(query);
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        PlaceViewModel state = this.placeDialog.getPlaceViewModel();
        // A null text is treated as empty, which keeps every place.
        String query = newText == null ? "" : newText;
        // Saved before the early return, so the text is kept even while places or the adapter are
        // not ready.
        state.query = query;
        List places = (List) state.places.getValue();
        PlaceAdapter adapter = (PlaceAdapter) this.placeDialog.adapter;
        if (places == null || adapter == null) {
            return true;
        }
        // Example: "Shed" becomes "shed" and keeps a place named "Garden Shed". A place with a
        // null name is kept only for an empty query.
        String needle = query.toLowerCase(Locale.getDefault());
        ArrayList shown = new ArrayList();
        for (Object item : places) {
            String name = ((Place) item).getName();
            if (needle.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(needle))) {
                shown.add(item);
            }
        }
        adapter.setItems(shown);
        // The event is always reported as handled.
        return true;
    }
}
