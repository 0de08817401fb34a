/*
 * Runs as a Callable on an executor and turns each outcome of Context.startService into an Integer
 * code instead of letting it throw. Only SecurityException and IllegalStateException are caught;
 * any other exception still propagates.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import java.util.concurrent.Callable;

/** Starts the messaging service with an intent. */
public final class IntentCallable implements Callable {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public IntentCallable(int kind, Context context, Intent intent) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    /** Kind 4 starts the messaging service with the intent: -1 started, 401 not allowed, 402 app in background, 404 no service. */
    @Override
    public Object call() {
        try {
            // startService returns null when no matching service is found, which maps to 404.
            return Integer.valueOf(context.startService(intent) != null ? -1 : 404);
        } catch (SecurityException e) {
            return Integer.valueOf(401);
        } catch (IllegalStateException e) {
            // startService throws IllegalStateException when the app may not start a service from
            // the background.
            return Integer.valueOf(402);
        }
    }
}
