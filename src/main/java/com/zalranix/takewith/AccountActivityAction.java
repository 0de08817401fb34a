/*
 * Starts the logout of the current session and passes a kind 2 AccountAction as its completion, so
 * the settings screen closes once logout finishes.
 */
package com.zalranix.takewith;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Logout confirmed although not all data is synced (kind 1): the session is signed out. */
public final class AccountActivityAction implements Function0 {
    public final SettingsFragment fragment;
    public final Activity activity;
    public final int kind;

    public AccountActivityAction(SettingsFragment fragment, Activity activity, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The activity and kind fields are not read here; only the fragment's view model and the
        // chained AccountAction are used.
        this.fragment.getViewModel().authSessionManager.logout(new AccountAction(this.fragment, 2));
        return Unit.INSTANCE;
    }
}
