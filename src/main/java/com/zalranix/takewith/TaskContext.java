/*
 * Bundles the app context and both token providers so that one object can be passed to each
 * request. defaultOptions is static, so every instance and caller share one value.
 */
package com.zalranix.takewith;

import android.content.Context;

/** What a storage request runs with: the app context and the token providers. */
public final class TaskContext {
    public static Object defaultOptions;
    public final Context appContext;
    public final AuthProvider authProvider;
    public final AppCheckProvider appCheckProvider;

    public TaskContext(Context appContext, AuthProvider authProvider, AppCheckProvider appCheckProvider) {
        this.appContext = appContext;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
    }
}
