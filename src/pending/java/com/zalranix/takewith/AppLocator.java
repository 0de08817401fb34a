package com.zalranix.takewith;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Static access to the running App, its preferences and its dependency graph. */
public final class AppLocator {
    /** File uploads and deletes run one after another off the main thread. */
    public static final Executor uploadExecutor = Executors.newSingleThreadExecutor();
    public static final Executor deleteExecutor = Executors.newSingleThreadExecutor();

    public static App getInstance() {
        return App.instance;
    }

    public static App getApp() {
        return App.instance;
    }

    public static Context appContext() {
        return App.instance;
    }

    public static Context getAppContext() {
        return App.instance;
    }

    public static AppComponent getComponent() {
        return App.appComponent;
    }

    public static AppComponent getAppComponent() {
        return App.appComponent;
    }

    public static SyncPreferences getPreferences() {
        return App.instance.preferenceManager;
    }

    public static void logError(Throwable throwable, String tag, String message) {
        Logger.logError(throwable, tag + ": " + message);
    }
}
