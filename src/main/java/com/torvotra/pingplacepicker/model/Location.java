/*
 * Immutable latitude and longitude pair of a place search result, set once in the constructor and
 * only read afterwards.
 */
package com.torvotra.pingplacepicker.model;

/** A point of a place search result: latitude and longitude. */
public final class Location {
    private final double lat;
    private final double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }
}
