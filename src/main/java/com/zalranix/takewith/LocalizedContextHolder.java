/*
 * Reads the chosen language code through SyncPreferences' SharedPreferences and key, and builds a
 * configuration context that uses it. localizedContext stays null until updateLocale has run once.
 * It must be rebuilt whenever the stored code changes.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language: the code stored in the preferences (the device language when none is
 * stored) and a context whose resources follow it.
 */
public final class LocalizedContextHolder {
    public final Context context;
    public final SyncPreferences preferences;
    public Context localizedContext;

    public LocalizedContextHolder(Context context, SyncPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public final String getLanguageCode() {
        // The null default stands for nothing stored, which falls back to the device's current
        // default language, e.g. en.
        String code = preferences.preferences.getString(preferences.languageCodePref, null);
        return code != null ? code : Locale.getDefault().getLanguage();
    }

    /** Rebuilds localizedContext for the chosen language. */
    public final void updateLocale() {
        // Copying the current configuration keeps every other setting and changes only the locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(getLanguageCode()));
        localizedContext = context.createConfigurationContext(configuration);
    }
}
