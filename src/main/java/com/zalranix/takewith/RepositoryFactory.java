/*
 * Builds a new object on every get, choosing the type by kind and passing in the context
 * provider's value plus, for kinds 0 to 2, the second provider's value. Nothing is cached, so each
 * get gives a separate instance.
 */
package com.zalranix.takewith;

import android.content.Context;

/**
 * Provider of the app graph: kind 0 SyncPreferences(context, DeviceInfo), kind 1 SyncUtils(context, preferences),
 * kind 2 LocalizedContextHolder(context, preferences), kind 3 the sign-in AuthRequest(context).
 */
public final class RepositoryFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider contextProvider;
    public final ObjectProvider secondProvider;

    public RepositoryFactory(Object module, ObjectProvider contextProvider, ObjectProvider secondProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new SyncPreferences((Context) contextProvider.get(), (DeviceInfo) secondProvider.get());
            case 1:
                return new SyncUtils((Context) contextProvider.get(), (SyncPreferences) secondProvider.get());
            case 2:
                return new LocalizedContextHolder((Context) contextProvider.get(), (SyncPreferences) secondProvider.get());
            // Any kind other than 0, 1 or 2 ends here; secondProvider is not read and each call
            // gets a fresh AuthCallback.
            default:
                return new AuthRequest((Context) contextProvider.get(), new AuthCallback());
        }
    }
}
