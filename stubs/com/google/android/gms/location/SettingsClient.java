// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location; the real
// client needs Google's services on a device). The check passes when the device's location is on
// (a test turns it on through the LocationManager); otherwise it fails with
// SETTINGS_CHANGE_UNAVAILABLE (8502), as there is no Play services dialog to turn it on here.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    public SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && locationManager.isLocationEnabled()) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ApiException(new Status(8502, "Location settings can't be changed here.")));
    }
}
