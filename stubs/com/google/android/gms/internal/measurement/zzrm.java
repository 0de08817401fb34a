// Stand-in for com.google.android.gms.internal.measurement.zzrm, flag reads of the measurement
// library from Google Play services' configuration (not served here). Only what the app calls:
// nothing is fetched here, so each read gives no value (null, or 0 for a numeric flag).
package com.google.android.gms.internal.measurement;

public class zzrm {
    public static Object zzb() {
        return null;
    }
}
