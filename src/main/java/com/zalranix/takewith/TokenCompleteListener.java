/*
 * Completion listener for a messaging token request. It casts action to Function1 and calls it
 * once per completion, with either the token or an empty string.
 */
package com.zalranix.takewith;

import android.util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function1;

public final class TokenCompleteListener implements OnCompleteListener {
    public final Object action;
    public final int kind;

    public TokenCompleteListener(Object action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    /**
     * Hands the messaging token to the action; without one (no push service) the action gets an
     * empty token, so sign-in goes on without push messages.
     */
    @Override
    public void onComplete(Task task) {
        // A successful task with a null result also counts as a failure and yields the empty
        // token.
        if (task.isSuccessful() && task.getResult() != null) {
            ((Function1) action).invoke(task.getResult());
        } else {
            Log.w("FirebaseMessaging", "No messaging token", task.getException());
            ((Function1) action).invoke("");
        }
    }
}
