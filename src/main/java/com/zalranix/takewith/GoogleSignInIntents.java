/*
 * Builds the intent that starts a Google sign-in and logs each build through the logger shared
 * with SignInResultReader.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** The intents that start a Google sign-in, and the log of building them. */
public final class GoogleSignInIntents {
    public static final SignInLogger logger = SignInResultReader.logger;

    /**
     * The sign-in screen of Google Play services for this app: its package and the options go
     * along as the "config" bundle.
     */
    public static Intent buildSignInIntent(Context context, GoogleSignInOptions options) {
        logger.log("getSignInIntent()");
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // The intent is limited to this app's own package, so only a component of this app can
        // receive it.
        intent.setPackage(context.getPackageName());
        Bundle config = new Bundle();
        config.putString("packageName", context.getPackageName());
        // A null options is allowed and puts a null serverClientId in the bundle.
        config.putString("serverClientId", options != null ? options.getServerClientId() : null);
        // Both the package name and the client id travel in the one "config" bundle rather than as
        // separate extras.
        intent.putExtra("config", config);
        return intent;
    }
}
