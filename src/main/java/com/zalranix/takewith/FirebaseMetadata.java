/*
 * Reads the app's version code from the package manager and the messaging sender id from the app's
 * options.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.pm.PackageManager;

/** What messaging needs to know about the app: version code and sender id. */
public final class FirebaseMetadata {
    public final Context context;

    public FirebaseMetadata(Context context) {
        this.context = context;
    }

    public String getAppVersionCode() {
        try {
            // getLongVersionCode combines the major and minor version codes into one long,
            // returned here as decimal text.
            return Long.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found yields null, so callers must handle a missing
            // version code.
            return null;
        }
    }

    public static String getDefaultSenderId(FirebaseAppInfo app) {
        return app.options.gcmSenderId;
    }
}
