/*
 * Credential that holds one access token and reports "facebook.com" as its provider. copy builds a
 * new credential with the same token. writeToParcel writes the token as field 1 between an object
 * header's begin and finish.
 */
package com.zalranix.takewith;

import android.os.Parcel;

public final class FacebookCredential extends BaseCredential {
    public final String accessToken;

    public FacebookCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    @Override
    public BaseCredential copy() {
        return new FacebookCredential(accessToken);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs the start position returned here to close the header.
        int start = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeString(parcel, 1, accessToken, false);
        ContinuationEnqueuer.finishObjectHeader(start, parcel);
    }
}
