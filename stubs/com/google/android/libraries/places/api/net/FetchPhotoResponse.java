// Stand-in for com.google.android.libraries.places.api.net.FetchPhotoResponse (Places SDK, not
// served here): the answer to a photo request, holding the photo.
package com.google.android.libraries.places.api.net;

import android.graphics.Bitmap;

public final class FetchPhotoResponse {
    private final Bitmap bitmap;

    public FetchPhotoResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
