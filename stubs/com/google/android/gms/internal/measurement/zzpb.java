// Stand-in for com.google.android.gms.internal.measurement.zzpb, flag reads of the measurement
// library from Google Play services' configuration (not served here). Only what the app calls:
// nothing is fetched here, so each read gives no value (null, or 0 for a numeric flag).
package com.google.android.gms.internal.measurement;

public class zzpb {
    public static Object zzan() {
        return null;
    }

    public static Object zzN() {
        return null;
    }

    public static Object zzy() {
        return null;
    }

    public static Object zzs() {
        return null;
    }

    public static Object zzt() {
        return null;
    }

    public static Object zzb() {
        return null;
    }

    public static Object zzap() {
        return null;
    }

    public static long zzA() {
        return 0L;
    }

    public static long zzV() {
        return 0L;
    }
}
