package com.zalranix.takewith;

import android.content.Context;

/**
 * A screen's delegate that owns its action bar.
 */
public abstract class BackCallbackListener {
    /**
     * Null until ensureActionBar has created it, and stays null when the window has none.
     */
    public BaseActionBar actionBar;

    /**
     * Creates the action bar on first use when the window has one.
     */
    public abstract void ensureActionBar();

    /**
     * The context themed for the action bar.
     */
    public abstract Context getThemedContext();
}
