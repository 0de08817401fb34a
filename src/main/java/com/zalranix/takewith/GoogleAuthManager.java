/*
 * Holds the FirebaseAuth and the app Context for its whole lifetime, while activity is a separate
 * mutable field.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

/** Firebase sign-in with a Google account, bound to the activity on screen. */
public final class GoogleAuthManager {
    public final FirebaseAuth firebaseAuth;
    public final Context context;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public Activity activity;

    public GoogleAuthManager(FirebaseAuth firebaseAuth, Context context) {
        this.firebaseAuth = firebaseAuth;
        this.context = context;
    }
}
