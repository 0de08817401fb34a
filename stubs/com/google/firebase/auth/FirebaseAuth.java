// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here). A plain
// sign-in that lets the code run: signing in with a credential succeeds on the device, and the
// user it makes stays signed in until signOut; nothing leaves the machine.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public static FirebaseAuth getInstance(Object app) {
        return instance;
    }

    public synchronized Task signInWithCredential(Object credential) {
        final FirebaseUser user = new FirebaseUser("local-" + UUID.randomUUID());
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
