/*
 * Builds one of two objects on each get call, chosen by kind; every call makes a new instance.
 */
package com.zalranix.takewith;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

/** Provider of the app graph: kind 0 the HTTP cache in the given folder, kind 1 BillingManager(context, preferences). */
public final class UseCaseFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider contextProvider;
    public final ObjectProvider secondProvider;

    public UseCaseFactory(Object module, ObjectProvider contextProvider, ObjectProvider secondProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            // For kind 0 the cache folder is a child named http of the File from secondProvider,
            // capped at 10 * 1024 * 1024 = 10485760 bytes.
            return new Cache(new File((File) secondProvider.get(), "http"), 10L * 1024 * 1024);
        }
        // Every kind other than 0 lands here, and secondProvider is then read as the preferences
        // rather than a folder.
        return new BillingManager((Context) contextProvider.get(), (SyncPreferences) secondProvider.get());
    }
}
