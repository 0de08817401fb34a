// Stand-in for com.google.android.gms.internal.play_billing.zzbj, a precondition helper of the
// Play Billing library (not served here). Only what the app calls: zzc checks for null.
package com.google.android.gms.internal.play_billing;

public class zzbj {
    public static Object zzc(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
