/*
 * Reads the app and system locale lists from a LocaleManager that is passed as an Object; an
 * argument of any other type throws ClassCastException.
 */
package com.zalranix.takewith;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerHelper {
    public static LocaleList getAppLocalesFrom(Object localeManagerApi33) {
        return ((LocaleManager) localeManagerApi33).getApplicationLocales();
    }

    public static LocaleList getSystemLocalesFrom(Object localeManagerApi33) {
        return ((LocaleManager) localeManagerApi33).getSystemLocales();
    }
}
