/*
 * Reads App.appComponent on each call, so it returns whatever App has stored at that moment.
 */
package com.zalranix.takewith;

/** Static access to the dependency graph for workers. */
public final class AppInjector {

    public static AppComponent getAppComponent() {
        return App.appComponent;
    }
}
