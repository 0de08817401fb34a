/*
 * The flags start the sign-in screen in a fresh task and remove the existing task, so back cannot
 * return to the locked screens. finish then closes the unlock screen itself, and Unit is returned
 * as Function0 requires.
 */
package com.zalranix.takewith;

import android.content.Intent;
import com.zalranix.takewith.ui.activity.LoginActivity;
import com.zalranix.takewith.ui.activity.UnlockScreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the session is signed out after the unlock attempts ran out: the sign-in screen is
 * opened as a new task and the unlock screen is closed.
 */
public final class UnlockAuthCallback implements Function0 {
    public final UnlockScreenActivity activity;
    public final int kind;

    public UnlockAuthCallback(UnlockScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return Unit.INSTANCE;
    }
}
