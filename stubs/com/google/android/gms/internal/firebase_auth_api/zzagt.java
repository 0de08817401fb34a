// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzagt, the reCAPTCHA config
// response of Firebase Auth (not served here). Only what the app calls: the site key.
package com.google.android.gms.internal.firebase_auth_api;

public class zzagt {
    private final String siteKey;

    public zzagt(String siteKey) {
        this.siteKey = siteKey;
    }

    /** The reCAPTCHA Enterprise site key, "projects/p/keys/key", or null when none is set. */
    public String zza() {
        return siteKey;
    }
}
