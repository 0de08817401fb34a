// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served here): the user
// signed in on this device. Its id token is made on the device at sign-in; no Google server
// issues or checks it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String idToken;

    public FirebaseUser(String idToken) {
        this.idToken = idToken;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
