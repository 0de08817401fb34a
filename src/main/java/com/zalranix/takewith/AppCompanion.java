/*
 * Static accessors that read App's stored graph and instance on each call; nothing is cached here.
 */
package com.zalranix.takewith;

/** App's companion: static access to the graph and to the App instance. */
public final class AppCompanion {

    public static AppComponent getAppComponent() {
        return App.appComponent;
    }

    /** The App resolves theme attributes (resolveThemeAttribute). */
    public static App getThemeHelper() {
        return App.instance;
    }
}
