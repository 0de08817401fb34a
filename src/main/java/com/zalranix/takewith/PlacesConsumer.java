/*
 * Consumer that sets a found place list on the chooser view model's places LiveData, where the
 * search listener filters it.
 */
package com.zalranix.takewith;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Takes the places found for the place chooser (kind 21): they become the chooser state's list.
 * The places already on the task are kept with it; the query has left them out.
 */
public final class PlacesConsumer implements Consumer {
    public final int kind;
    public final PlaceViewModel state;
    public final List excludedPlaces;

    public PlacesConsumer(int kind, PlaceViewModel state, List excludedPlaces) {
        this.kind = kind;
        this.state = state;
        this.excludedPlaces = excludedPlaces;
    }

    @Override
    public final void accept(Object result) {
        List places = (List) result;
        Intrinsics.checkNotNullParameter(places, "places");
        // LiveData.setValue must run on the main thread, so accept has to be called there.
        this.state.places.setValue(places);
    }
}
