// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzaic, the sign-in request of a
// provider credential in Firebase Auth (not served here). Only what the app calls: it holds the
// credential's tokens.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaic {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String email;
    public final String secret;
    public final String serverAuthCode;
    public final String signInMethod;
    public final String pendingToken;
    public final String rawNonce;

    public zzaic(String idToken, String accessToken, String providerId, String email, String secret, String serverAuthCode, String signInMethod, String pendingToken, String rawNonce) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.email = email;
        this.secret = secret;
        this.serverAuthCode = serverAuthCode;
        this.signInMethod = signInMethod;
        this.pendingToken = pendingToken;
        this.rawNonce = rawNonce;
    }
}
