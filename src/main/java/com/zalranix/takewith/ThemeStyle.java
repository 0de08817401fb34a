/*
 * Maps each stored theme id to its AppCompat night mode, style resource and title string, and
 * fromId turns a stored id back into a constant.
 */
package com.zalranix.takewith;

import androidx.appcompat.app.AppCompatDelegate;

/** App and widget themes; the id is the string stored in preferences ("1" light, "15" dark). */
public enum ThemeStyle {
    THEME_1("1", AppCompatDelegate.MODE_NIGHT_NO, R.style.AppTheme, R.string.theme_light),
    THEME_15("15", AppCompatDelegate.MODE_NIGHT_YES, R.style.AppTheme, R.string.theme_dark);

    public final String id;
    public final int nightMode;
    public final int styleRes;
    public final int styleResId;
    public final int themeResId;
    public final int titleResId;

    ThemeStyle(String id, int nightMode, int styleRes, int titleResId) {
        this.id = id;
        this.nightMode = nightMode;
        this.styleRes = styleRes;
        // styleRes, styleResId and themeResId all hold the same value passed in.
        this.styleResId = styleRes;
        this.themeResId = styleRes;
        this.titleResId = titleResId;
    }

    /** An unknown id gives THEME_1. */
    public static ThemeStyle fromId(String id) {
        // A linear scan over the constants. A null id matches none of them, because equals(null)
        // is false, and so falls through to THEME_1.
        for (ThemeStyle style : values()) {
            if (style.id.equals(id)) {
                return style;
            }
        }
        return THEME_1;
    }
}
