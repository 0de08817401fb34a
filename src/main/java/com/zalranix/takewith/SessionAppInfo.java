/*
 * Immutable pair of an app id and the app's versions, with the build and display version strings
 * held by the nested AndroidAppInfo.
 */
package com.zalranix.takewith;

/** The app as sessions settings know it: Firebase app id and version. */
public final class SessionAppInfo {
    public final String appId;
    public final AndroidAppInfo androidAppInfo;

    public SessionAppInfo(String appId, AndroidAppInfo androidAppInfo) {
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    /**
     * Keeps both version strings exactly as given, with no null checks.
     */
    public static final class AndroidAppInfo {
        public final String buildVersion;
        public final String displayVersion;

        public AndroidAppInfo(String buildVersion, String displayVersion) {
            this.buildVersion = buildVersion;
            this.displayVersion = displayVersion;
        }
    }
}
