/*
 * Immutable credential carrying a provider id, its tokens and an optional cached sign-in response.
 * getProvider reports the id, copy makes a new instance with the same field values, and
 * writeToParcel writes the six strings into numbered slots.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import com.google.android.gms.internal.firebase_auth_api.zzaic;

/** OAuth credential of any provider, with the sign-in response it may already hold. */
public final class ProviderCredential extends BaseCredential {
    public final String providerId;
    public final String idToken;
    public final String accessToken;
    public final String secret;
    public final String pendingToken;
    public final String rawNonce;
    public final zzaic cachedResponse;

    public ProviderCredential(String providerId, String idToken, String accessToken, String secret, String pendingToken, String rawNonce, zzaic cachedResponse) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.secret = secret;
        this.pendingToken = pendingToken;
        this.rawNonce = rawNonce;
        this.cachedResponse = cachedResponse;
    }

    @Override
    public String getProvider() {
        return providerId;
    }

    @Override
    public BaseCredential copy() {
        // The copy shares the same cachedResponse object with this one.
        return new ProviderCredential(providerId, idToken, accessToken, secret, pendingToken, rawNonce, cachedResponse);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginObjectHeader must be passed to finishObjectHeader once all
        // fields are written. cachedResponse is not among the written fields, so only the six
        // strings go into the parcel.
        int start = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeString(parcel, 1, providerId, false);
        ContinuationEnqueuer.writeString(parcel, 2, idToken, false);
        ContinuationEnqueuer.writeString(parcel, 3, accessToken, false);
        ContinuationEnqueuer.writeString(parcel, 4, secret, false);
        ContinuationEnqueuer.writeString(parcel, 5, pendingToken, false);
        ContinuationEnqueuer.writeString(parcel, 6, rawNonce, false);
        ContinuationEnqueuer.finishObjectHeader(start, parcel);
    }
}
