/*
 * Abstract receiver that a font loader calls: setTypeface hands over the font, and invalidate
 * requests a redraw with a force flag.
 */
package com.zalranix.takewith;

import android.graphics.Typeface;

/**
 * Receives a retrieved font for the text it draws.
 */
public abstract class TypefaceTarget {
    /**
     * Returns true when the typeface changed and the view needs redrawing.
     */
    public abstract boolean setTypeface(Typeface typeface);

    public abstract void invalidate(boolean force);
}
