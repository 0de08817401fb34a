/*
 * Holds the account and status exactly as passed, with no checks, so either may be null.
 */
package com.zalranix.takewith;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/** Result of a Google sign-in: the account, if any, and the status. */
public final class SignInResult {
    public final GoogleSignInAccount account;
    public final Status status;

    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }
}
