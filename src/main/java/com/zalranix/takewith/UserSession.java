/*
 * Static shortcuts to the App instance and its component, which all read App's static fields, plus
 * a factory for the date-time dialog and a debug-log helper. The getters in each group return the
 * same value, so any of them can be used.
 */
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

    /**
     * A time picker for the date of the given type, set to date (a null date shows now). With
     * canSetAllDay it offers an all-day button; allDay tells whether the date is all-day now.
     */
    public static DatePickerDialog newTimeDialog(DateType dateType, java.util.Date date, boolean canSetAllDay, boolean allDay) {
        DatePickerDialog dialog = new DatePickerDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("dateType", dateType);
        // A null date is stored as 0 milliseconds.
        args.putLong("dueDateInMillis", date != null ? date.getTime() : 0L);
        args.putBoolean("allDay", allDay);
        args.putBoolean("canSetAllDay", canSetAllDay);
        dialog.setArguments(args);
        return dialog;
    }

    /** Logs a reason code that matches no known value. */
    public static void logInvalidReason(int reason, String tag, String message) {
        // Logs at debug level as the message, a space and then the code; for example, message "bad
        // reason" with code 7 gives "bad reason 7".
        Log.d(tag, message + " " + reason);
    }
}
