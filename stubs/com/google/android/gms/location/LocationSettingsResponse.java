// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location):
// the answer of a settings check that passed.
package com.google.android.gms.location;

/**
 * Carries no LocationSettingsStates, unlike the real response.
 */
public final class LocationSettingsResponse {
}
