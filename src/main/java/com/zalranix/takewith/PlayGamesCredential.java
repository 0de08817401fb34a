/*
 * Credential that carries a server auth code. It reports a fixed provider id, copies itself with
 * the same code, and writes the code into a parcel.
 */
package com.zalranix.takewith;

import android.os.Parcel;

public final class PlayGamesCredential extends BaseCredential {
    public final String serverAuthCode;

    public PlayGamesCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    @Override
    public String getProvider() {
        return "playgames.google.com";
    }

    @Override
    public BaseCredential copy() {
        return new PlayGamesCredential(serverAuthCode);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A header is begun and field 1 holds the code. The header is then closed with the start
        // offset it returned.
        int start = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeString(parcel, 1, serverAuthCode, false);
        ContinuationEnqueuer.finishObjectHeader(start, parcel);
    }
}
