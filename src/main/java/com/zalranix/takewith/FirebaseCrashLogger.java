/*
 * Forwards recorded exceptions unchanged to the wrapped crash logger. The context and preferences
 * are only stored, for code that reads the public fields.
 */
package com.zalranix.takewith;

import android.content.Context;

/** The crash logger the app's code uses: hands exceptions on to the crash reporter it wraps. */
public final class FirebaseCrashLogger extends CrashLogger {
    public final Context context;
    public final SyncPreferences preferences;
    public final CrashLogger crashlytics;

    public FirebaseCrashLogger(Context context, SyncPreferences preferences, CrashLogger crashlytics) {
        this.context = context;
        this.preferences = preferences;
        this.crashlytics = crashlytics;
    }

    @Override
    public void recordException(Throwable throwable) {
        // Every throwable goes straight to crashlytics, with no filtering, counting or use of the
        // preferences.
        crashlytics.recordException(throwable);
    }
}
