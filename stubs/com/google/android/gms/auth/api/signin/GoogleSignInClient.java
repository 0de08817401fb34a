// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth):
// the client a Google sign-in intent is built for, with its options. getMode stands for the
// client's internal choice of sign-in implementation (1 to 4; 3 the fallback, 4 Google Play
// services); here it is 4, as the app asks for an intent only once Play services are available.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignInClient {
    private final Context applicationContext;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        Context appContext = context.getApplicationContext();
        this.applicationContext = appContext != null ? appContext : context;
        this.options = options;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    public int getMode() {
        return 4;
    }

    /** Signs the account out of the app; no account is kept here, so this succeeds at once. */
    public com.google.android.gms.tasks.Task<Void> signOut() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
