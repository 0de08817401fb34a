package com.zalranix.takewith;

import android.content.Context;

/**
 * Keeps only repository, cache and settings. The other constructor arguments are not stored.
 */
public final class ServiceBundle {
    public final RequestApi repository;
    public final AuthSessionManager cache;
    public final AppSettings settings;

    public ServiceBundle(Context context, SyncPreferences syncPreferences, RequestApi repository, AppRepository appRepository, AuthSessionManager cache, AppSettings settings) {
        this.repository = repository;
        this.cache = cache;
        this.settings = settings;
    }
}
