/*
 * Groups an ApiService, an AuthSessionManager and a NotificationUtils in one holder with final
 * fields. Of the constructor's six arguments, only these three are kept.
 */
package com.zalranix.takewith;

import android.content.Context;

public final class ServiceBundle {
    public final ApiService repository;
    public final AuthSessionManager cache;
    public final NotificationUtils settings;

    public ServiceBundle(Context context, SyncPreferences syncPreferences, ApiService repository, AppRepository appRepository, AuthSessionManager cache, NotificationUtils settings) {
        this.repository = repository;
        this.cache = cache;
        this.settings = settings;
    }
}
