/*
 * Turns the stored current user into an Android Account and asks the platform's ContentResolver to
 * run this app's sync for it right away.
 */
package com.zalranix.takewith;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.zalranix.takewith.datasource.db.table.User;

/** The signed-in user's sync account, and a request to sync it now. */
public final class SyncUtils {
    public final Context context;
    public final SyncPreferences preferences;

    public SyncUtils(Context context, SyncPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /** The account of the signed-in user's email, or null when no user is stored. */
    public final Account getAccount() {
        User user = this.preferences.getCurrentUser();
        // An empty email also counts as no user, since an Account needs a non-empty name.
        if (user == null || user.getEmail().isEmpty()) {
            return null;
        }
        return new Account(user.getEmail(), this.context.getString(R.string.account_type));
    }

    public final void sync() {
        Bundle extras = new Bundle();
        // MANUAL asks the framework to run despite the automatic-sync setting and backoff;
        // EXPEDITED asks it to run ahead of queued syncs.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(getAccount(), "com.zalranix.takewith.sync", extras);
    }
}
