// Stand-in for com.torvotra.pingplacepicker.model.SimplePlace (the place picker's model of one
// place in a Places web-service answer, not served here): its id, name, address and position.
package com.torvotra.pingplacepicker.model;

import java.util.List;

public final class SimplePlace {
    private final String placeId;
    private final String name;
    private final String vicinity;
    private final double latitude;
    private final double longitude;
    private final List<String> types;

    public SimplePlace(String placeId, String name, String vicinity, double latitude, double longitude, List<String> types) {
        this.placeId = placeId;
        this.name = name;
        this.vicinity = vicinity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.types = types;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getTypes() {
        return types;
    }
}
