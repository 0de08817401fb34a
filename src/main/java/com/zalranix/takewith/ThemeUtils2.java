/*
 * Static helper that calls rebase on the given Resources.Theme.
 */
package com.zalranix.takewith;

import android.content.res.Resources;

public abstract class ThemeUtils2 {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
