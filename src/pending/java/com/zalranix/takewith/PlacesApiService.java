/*
 * Declares two lookups that each return sx2 of SearchResult for a location string, a key and a
 * language. One uses the nearby-search path with rankby=distance fixed in its path string; the
 * other uses the geocode path.
 */
package com.zalranix.takewith;

import com.torvotra.pingplacepicker.model.SearchResult;

public interface PlacesApiService {

    @n61("place/nearbysearch/json?rankby=distance")
    sx2<SearchResult> nearbySearch(@de2("location") String location, @de2("key") String key, @de2("language") String language);

    @n61("geocode/json")
    sx2<SearchResult> geocode(@de2("latlng") String latLng, @de2("key") String key, @de2("language") String language);
}
