/*
 * Wraps a single non-empty token as a credential whose provider is reported as "github.com". copy
 * builds a new instance from the same token. writeToParcel writes that token as field 1 between an
 * opening and a closing object header.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;

public final class GithubCredential extends BaseCredential {
    public static final Parcelable.Creator<GithubCredential> CREATOR = new CreatorFactory(17);

    public final String token;

    public GithubCredential(String token) {
        // The token must not be empty; it is checked before it is stored.
        Preconditions.checkNotEmpty(token);
        this.token = token;
    }

    @Override
    public final String getProvider() {
        return "github.com";
    }

    @Override
    public final BaseCredential copy() {
        return new GithubCredential(this.token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed to finishObjectHeader, so every field write must stay
        // between these two calls.
        int l0 = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeString(parcel, 1, this.token, false);
        ContinuationEnqueuer.finishObjectHeader(l0, parcel);
    }
}
