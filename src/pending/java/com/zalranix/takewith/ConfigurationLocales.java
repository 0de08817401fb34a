/*
 * Moves locale lists between Android Configuration objects, the platform default and a
 * LocaleListCompat, converting through comma-separated language-tag strings.
 */
package com.zalranix.takewith;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {
    /**
     * Copies the second configuration's locales into the third only when the first and second
     * lists differ, setting both the LocaleList and the legacy locale field so the two stay
     * consistent.
     */
    public static void syncLocales(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        if (!locales.equals(locales2)) {
            configuration3.setLocales(locales2);
            configuration3.locale = configuration2.locale;
        }
    }

    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        return LocaleListCompat.a(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleListCompat localeListCompat) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListCompat.a.a.toLanguageTags()));
    }

    public static void applyLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.a.a.toLanguageTags()));
    }
}
