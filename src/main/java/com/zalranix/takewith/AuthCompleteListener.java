/*
 * One class handles both steps, told apart by kind: kind 2 expects an AuthResult, and any other
 * kind expects a GetTokenResult. The same two callbacks are carried into the listener created for
 * the second step.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GetTokenResult;

/**
 * Kind 2: a Firebase sign-in finished; on success the user's ID token is asked for (kind 3), which
 * goes to onSuccess. Any failure gives onError its message.
 */
public final class AuthCompleteListener implements OnCompleteListener {
    public final GoogleAuthManager manager;
    public final MessageCallback onSuccess;
    public final MessageCallback onError;
    public final int kind;

    public AuthCompleteListener(GoogleAuthManager manager, MessageCallback onSuccess, MessageCallback onError, int kind) {
        this.manager = manager;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            // A failure with no exception, or with an exception that has no message, gives onError
            // the text "null", since String.valueOf turns null into that string.
            this.onError.invoke(String.valueOf(task.getException() != null ? task.getException().getMessage() : null));
            return;
        }
        switch (this.kind) {
            // getIdToken(true) forces Firebase to fetch a fresh token instead of returning a
            // cached one.
            case 2:
                ((AuthResult) task.getResult()).getUser().getIdToken(true)
                        .addOnCompleteListener(new AuthCompleteListener(this.manager, this.onSuccess, this.onError, 3));
                return;
            // Every kind other than 2 lands here and casts the result to GetTokenResult.
            default:
                this.onSuccess.invoke(((GetTokenResult) task.getResult()).getToken());
        }
    }
}
