/*
 * Pairs a group value with its children, both fixed at construction. A separate static helper
 * builds a filled circle in a given color.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** One group of a grouped list: the group's own row and its children. */
public final class GroupEntry<G, C> {
    public final G group;
    public final C children;

    public GroupEntry(G group, C children) {
        this.group = group;
        this.children = children;
    }

    /** Round timeline marker in the given color. */
    public static Drawable markerDrawable(Context context, int color) {
        GradientDrawable marker = new GradientDrawable();
        marker.setShape(GradientDrawable.OVAL);
        marker.setColor(color);
        // 12 dp is converted to pixels and used for both sides, so the oval is drawn as a circle.
        int size = DateUtils.dpToPx(12);
        marker.setSize(size, size);
        return marker;
    }
}
