/*
 * Locale helpers: one parses a language tag with the JDK, and the other decides whether two
 * locales share a language and writing script.
 */
package com.zalranix.takewith;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale forLanguageTag(String str) {
        return Locale.forLanguageTag(str);
    }

    public static boolean isSameLanguageAndScript(Locale locale, Locale locale2) {
        if (locale.equals(locale2)) {
            return true;
        }
        if (!locale.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        // The pseudo-locales en-XA and ar-XB match only an equal locale, never another locale of
        // the same language.
        for (Locale locale3 : PSEUDO_LOCALES) {
            if (locale3.equals(locale) || locale3.equals(locale2)) {
                return false;
            }
        }
        String script = LocaleScriptHelper.getScript(LocaleScriptHelper.addLikelySubtags(LocaleScriptHelper.toIcuLocale(locale)));
        // If no script can be derived for the first locale, it matches when it has no country or
        // the same country as the second.
        return script.isEmpty() ? locale.getCountry().isEmpty() || locale.getCountry().equals(locale2.getCountry()) : script.equals(LocaleScriptHelper.getScript(LocaleScriptHelper.addLikelySubtags(LocaleScriptHelper.toIcuLocale(locale2))));
    }
}
