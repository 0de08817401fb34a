/*
 * Static view helpers that delegate to ViewCompat: one sets an accessibility pane title, the other
 * stores styling attribute data on a view. The three maps hold entries keyed by view.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers with per-view state kept weakly, so views can still be collected.
 */
public final class ViewTags {
    /**
     * A WeakHashMap drops an entry once its key is no longer strongly reachable, so a value here
     * must not refer back to its key view, or that view is never freed.
     */
    public static final WeakHashMap tagMap = new WeakHashMap();
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap tags = new WeakHashMap();

    private ViewTags() {
    }

    /**
     * Sets the accessibility pane title of the view.
     */
    public static void setPaneTitle(View view, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(view, title);
    }

    /**
     * Keeps the attributes the view was styled from (styleable, attrs, the styled array and its
     * default style attribute) on the view, for layout inspection.
     */
    public static void applyTintAttributes(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        // The trailing 0 is the default style resource passed on to ViewCompat.
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
}
