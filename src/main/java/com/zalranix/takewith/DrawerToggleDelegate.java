/*
 * Decouples a drawer toggle from its host. The toggle reads the context and the current indicator
 * through these calls, and sets a new indicator together with a string resource for its
 * description.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a drawer toggle needs from the screen that hosts it: the up indicator, its description and
 * whether home-as-up is shown.
 */
public interface DrawerToggleDelegate {
    void setHomeAsUpIndicator(Drawable upDrawable, int contentDescRes);

    void setDisplayOptions(int contentDescRes);

    Context getContext();

    Drawable getUpIndicator();

    boolean isDisplayHomeAsUp();
}
