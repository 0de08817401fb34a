/*
 * Runnable that logs out through the shared session cache, then starts LoginActivity from the
 * application context once logout calls back.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runnable without captures; kind 1: the server refused the stored token, so the session ends
 * and the login screen replaces the app's screens.
 */
public final class SimpleRunnable implements Runnable {
    public final int kind;

    public SimpleRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((ServiceBundle) AppLocator.getComponent().sessionRepositoryProvider.get()).cache.logout(new Function0() {
            @Override
            public Object invoke() {
                Context context = AppLocator.appContext();
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK removes
                // the existing task so Back can't return to the screens that were open.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        });
    }
}
