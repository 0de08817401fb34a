// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (Firebase Auth, not
// served here): the error of a sign-in whose user is disabled or gone.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String message) {
        super(code, message);
    }
}
