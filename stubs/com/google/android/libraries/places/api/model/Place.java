// Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK, not served here):
// a place, and the fields a request can ask for.
package com.google.android.libraries.places.api.model;

public abstract class Place {
    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG,
        TYPES,
        PHOTO_METADATAS
    }
}
