/*
 * Keeps a process-wide registry of app records keyed by name, guarded by locking on the map
 * itself. initializeApp creates the "[DEFAULT]" record once and returns that same record on every
 * later call. getInstance only looks records up and throws when a name is absent, so initializeApp
 * must run before the default is requested. checkNotDeleted and ensureInitialized both test the
 * deleted flag and throw when it is set.
 */
package com.zalranix.takewith;

import android.content.Context;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** A named Firebase app on this device: its context and options (FirebaseApp). */
public final class FirebaseAppInfo {
    /**
     * This is a raw map from name to record; every read and write synchronizes on it, so
     * concurrent first calls create only one default record.
     */
    private static final HashMap instances = new HashMap();
    public final String name;
    public final Context context;
    public final AppOptions options;
    private final AtomicBoolean deleted = new AtomicBoolean();

    public FirebaseAppInfo(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static FirebaseAppInfo initializeApp(Context context) {
        synchronized (instances) {
            FirebaseAppInfo app = (FirebaseAppInfo) instances.get("[DEFAULT]");
            if (app == null) {
                // The application context lives as long as the process, so it is preferred; the
                // given context is kept only when getApplicationContext returns null.
                Context appContext = context.getApplicationContext();
                app = new FirebaseAppInfo(appContext != null ? appContext : context, "[DEFAULT]", new AppOptions());
                instances.put("[DEFAULT]", app);
            }
            return app;
        }
    }

    public static FirebaseAppInfo getInstance() {
        return getInstance("[DEFAULT]");
    }

    public static FirebaseAppInfo getInstance(String name) {
        synchronized (instances) {
            // A null name means the default; other names are trimmed first, so " app " finds the
            // record stored under "app".
            FirebaseAppInfo app = (FirebaseAppInfo) instances.get(name == null ? "[DEFAULT]" : name.trim());
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /**
     * Only the deleted check runs here, so this throws exactly when checkNotDeleted would.
     */
    public void ensureInitialized() {
        checkNotDeleted();
    }
}
