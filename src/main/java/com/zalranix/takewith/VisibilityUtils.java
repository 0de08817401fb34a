/*
 * Shows or hides a view. It uses GONE rather than INVISIBLE, so a hidden view takes no layout
 * space.
 */
package com.zalranix.takewith;

import android.view.View;

public final class VisibilityUtils {

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
