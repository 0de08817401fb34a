/*
 * Is an immutable credential with two tokens, of which at least one is required. copy rebuilds it
 * through the same constructor check. writeToParcel writes both tokens as numbered fields inside
 * one object header.
 */
package com.zalranix.takewith;

import android.os.Parcel;

/** Google sign-in credential (GoogleAuthCredential). */
public final class GoogleCredential extends BaseCredential {
    public final String idToken;
    public final String accessToken;

    public GoogleCredential(String idToken, String accessToken) {
        // Either token alone is enough, and only both null is rejected: for example, (null, "t")
        // passes and (null, null) throws.
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    @Override
    public BaseCredential copy() {
        // Going through the constructor re-applies the token rule to the copy.
        return new GoogleCredential(idToken, accessToken);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        // Field numbers 1 and 2 identify each token in the parcel; a reader must use the same
        // numbers.
        ContinuationEnqueuer.writeString(parcel, 1, idToken, false);
        ContinuationEnqueuer.writeString(parcel, 2, accessToken, false);
        ContinuationEnqueuer.finishObjectHeader(start, parcel);
    }
}
