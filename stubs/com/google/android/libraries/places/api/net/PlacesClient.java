// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK, not served
// here): the client that asks the Places service. Nothing leaves the machine: with no service,
// every request fails, as on a device without a location fix.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }

    /**
     * The real fetchPhoto gives Task<FetchPhotoResponse>.
     */
    public Task<Object> fetchPhoto(FetchPhotoRequest request) {
        return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }
}
