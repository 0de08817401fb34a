package com.zalranix.takewith;

import android.content.Context;
import android.util.Log;

/** Static access to the running App, its user and its dependency graph. */
public final class UserSession {

    public static App getInstance() {
        return App.instance;
    }

    public static App getApp() {
        return App.instance;
    }

    public static App getCurrent() {
        return App.instance;
    }

    public static Context getContext() {
        return App.instance;
    }

    public static AppComponent getComponent() {
        return App.appComponent;
    }

    public static AppComponent getAppComponent() {
        return App.appComponent;
    }

    public static AppComponent components() {
        return App.appComponent;
    }

    public static AppComponent graph() {
        return App.appComponent;
    }

    public static AppComponent ensureSession() {
        return App.appComponent;
    }

    /** Logs a reason code that matches no known value. */
    public static void logInvalidReason(int reason, String tag, String message) {
        Log.d(tag, message + " " + reason);
    }
}
