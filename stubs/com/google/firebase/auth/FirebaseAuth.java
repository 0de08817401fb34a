// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here). A plain
// sign-in that lets the code run: each sign-in method keys its user on the credential, so one
// Google account (the subject of its id token) or one email always gives the same user; the user
// stays signed in until signOut. Email/password users are created at sign-up and their password is
// checked at sign-in; a Google user takes the email and name of the Google account's id token.
// A user's id is its key, so another process signing in with the same credential gets the same
// user. Users are kept in this process; nothing leaves the machine. The server stand-in, which runs
// in the same JVM here, checks and sets the passwords through checkPassword and setPassword, and
// deletes a removed account's user through deleteUser, as the app's server does through Firebase's
// Admin side.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalranix.takewith.GoogleCredential;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Ignores app, so every FirebaseApp shares one instance, where the real one keeps one per app.
     */
    public static FirebaseAuth getInstance(Object app) {
        return instance;
    }

    public synchronized Task signInWithCredential(Object credential) {
        JsonObject account;
        try {
            // A Google id token is a JWT: its middle part holds the account's claims.
            String idToken = ((GoogleCredential) credential).idToken;
            // Neither the token's signature nor its expiry is checked, while the real service
            // rejects a forged or expired token.
            account = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        String key = "google.com:" + account.get("sub").getAsString();
        if (!users.containsKey(key)) {
            users.put(key, new FirebaseUser(key, account.get("email").getAsString(),
                    account.has("name") ? account.get("name").getAsString() : null, "google.com"));
        }
        final FirebaseUser user = users.get(key);
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            // Gives a failed task here, where the real call throws IllegalArgumentException at
            // once.
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "Given String is empty or null"));
        }
        // Any non-empty email and password pass, while the real service rejects a malformed email
        // and a password under six characters.
        if (users.containsKey(email)) {
            // The real service fails with FirebaseAuthUserCollisionException here.
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        users.put(email, new FirebaseUser(email, email, null, "password"));
        passwords.put(email, password);
        return signInWithEmailAndPassword(email, password);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        final FirebaseUser user = users.get(email);
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!passwords.get(email).equals(password)) {
            // The real service fails with FirebaseAuthInvalidCredentialsException here.
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    /** Whether password is the email user's; an email with no password (a Google user's) needs none. */
    public synchronized boolean checkPassword(String email, String password) {
        return !passwords.containsKey(email) || passwords.get(email).equals(password);
    }

    /** Sets the password that the email's sign-in checks. */
    public synchronized void setPassword(String email, String password) {
        passwords.put(email, password);
    }

    /** Deletes the user of this id with its password, as the Admin side does for a removed account. */
    public synchronized void deleteUser(String uid) {
        // An email user's id is its email, under which its password is kept.
        FirebaseUser user = users.remove(uid);
        passwords.remove(uid);
        if (user != null && user == currentUser) {
            currentUser = null;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
