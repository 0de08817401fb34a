// Stand-in for com.google.firebase.auth.FirebaseAuthException (Firebase Auth, not served here): a
// refused sign-in or sign-up, with Firebase's error code.
package com.google.firebase.auth;

/**
 * Skips FirebaseException, the real class's direct superclass.
 */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
