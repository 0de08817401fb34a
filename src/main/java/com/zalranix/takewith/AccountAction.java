/*
 * Runs one of two follow-ups of a settings logout, chosen by the kind fixed at construction, and
 * always returns Unit.
 */
package com.zalranix.takewith;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Steps of logging out from the settings screen: 2 logging out finished, so the screen closes;
 * 3 the user chose to sync first, so a sync starts.
 */
public final class AccountAction implements Function0 {
    public final SettingsFragment fragment;
    public final int kind;

    public AccountAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 3 ends the screen, so kind 2 and any unlisted kind both finish the
        // activity.
        if (this.kind == 3) {
            ((SyncUtils) AppLocator.getComponent().syncUtilsProvider.get()).sync();
        } else {
            // The fragment may already be detached, in which case getActivity gives null and
            // nothing is finished.
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
