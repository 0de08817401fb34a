/*
 * Contract for applying a fetched typeface to a text view and then refreshing it, with force
 * passed through to refresh.
 */
package com.zalranix.takewith;

import android.graphics.Typeface;

/**
 * Applies a retrieved font to a text view.
 */
public abstract class FontTextHelper {
    /**
     * Returns true when the typeface was applied and the view needs refreshing.
     */
    public abstract boolean applyTypeface(Typeface typeface);

    public abstract void refresh(boolean force);
}
