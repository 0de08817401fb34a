/*
 * Place data source backed by a Places client, which it keeps for its callers.
 */
package com.zalranix.takewith;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Reads places from the Places client: the current place (MultiActionHandler kind 3, answered by
 * PlaceSearchCallback) and place photos.
 */
public final class PlacesDataSource implements PlaceDataSource {
    public final PlacesClient placesClient;

    public PlacesDataSource(PlacesClient placesClient) {
        this.placesClient = placesClient;
    }
}
