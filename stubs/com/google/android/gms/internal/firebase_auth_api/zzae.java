// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzae, the string helpers of
// Firebase Auth (not served here). Only what the app calls.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzae {
    private zzae() {
    }

    /** True for a null or empty string. */
    public static boolean zzc(String value) {
        return value == null || value.isEmpty();
    }
}
