// Stand-in for com.google.android.libraries.places.api.net.FetchPhotoRequest (Places SDK, not
// served here): a request for the photo of a place.
package com.google.android.libraries.places.api.net;

public final class FetchPhotoRequest {
    public final Object photoMetadata;

    public FetchPhotoRequest(Object photoMetadata) {
        this.photoMetadata = photoMetadata;
    }
}
