/*
 * A credential of provider "twitter.com" with an access token and a secret; copy gives a new
 * object holding the same two strings.
 */
package com.zalranix.takewith;

import android.os.Parcel;

public final class TwitterCredential extends BaseCredential {
    public final String accessToken;
    public final String secret;

    public TwitterCredential(String accessToken, String secret) {
        this.accessToken = accessToken;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }

    @Override
    public BaseCredential copy() {
        return new TwitterCredential(accessToken, secret);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginObjectHeader must be handed to finishObjectHeader. The token
        // and secret are written between the two calls as fields 1 and 2.
        int start = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeString(parcel, 1, accessToken, false);
        ContinuationEnqueuer.writeString(parcel, 2, secret, false);
        ContinuationEnqueuer.finishObjectHeader(start, parcel);
    }
}
