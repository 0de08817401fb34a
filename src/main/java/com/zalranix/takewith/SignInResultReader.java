/*
 * Holds the shared sign-in logger, tagged GoogleSignInCommon.
 */
package com.zalranix.takewith;

public final class SignInResultReader {
    public static final SignInLogger logger = new SignInLogger("GoogleSignInCommon");
}
