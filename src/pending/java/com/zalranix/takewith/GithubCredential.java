package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class GithubCredential extends ye {
    public static final Parcelable.Creator<GithubCredential> CREATOR = new CreatorFactory(17);

    public final String token;

    public GithubCredential(String token) {
        // The token is passed to c22.f before it is stored.
        c22.f(token);
        this.token = token;
    }

    @Override
    public final String c() {
        return "github.com";
    }

    @Override
    public final ye e() {
        // Returns a new instance carrying the same token, not this object.
        return new GithubCredential(this.token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field id 1 holds the token and must stay stable for reading back.
        int l0 = t00.l0(20293, parcel);
        t00.g0(parcel, 1, this.token, false);
        t00.m0(l0, parcel);
    }
}
