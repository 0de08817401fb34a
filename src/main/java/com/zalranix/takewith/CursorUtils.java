/*
 * Groups small static helpers that are used independently: column reads from a positioned cursor,
 * alignment and direction checks for the tap target prompt's text, a hit test for its circle,
 * typeface styling of its paint, and two menu click forwarders. None of them keeps state between
 * calls.
 */
package com.zalranix.takewith;

import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Reads a column of the cursor's current row by its name (a missing column throws); geometry and
 * text style helpers of the tap target prompt.
 */
public final class CursorUtils {

    public static int getInt(Cursor cursor, String column) {
        // Reads the row the cursor is currently on, so the cursor must already be moved to a valid
        // row; the index is looked up by name on every call.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * The alignment of a prompt text for its gravity: centre, or the side the gravity names, with
     * start and end read for the screen's layout direction. Text that runs right to left has
     * normal and opposite swapped, so it keeps to the same side.
     */
    public static android.text.Layout.Alignment buildTextLayout(int gravity, android.content.res.Resources resources, CharSequence text) {
        // Turns relative START and END gravity into LEFT or RIGHT for the configuration's layout
        // direction, so that only absolute sides remain to compare.
        int absoluteGravity = android.view.Gravity.getAbsoluteGravity(gravity, resources.getConfiguration().getLayoutDirection());
        int horizontal = absoluteGravity & android.view.Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == android.view.Gravity.CENTER_HORIZONTAL) {
            return android.text.Layout.Alignment.ALIGN_CENTER;
        }
        // Any horizontal gravity other than centre or right, including none, counts as left.
        boolean right = horizontal == android.view.Gravity.RIGHT;
        // Direction comes from the first strong character, defaulting to left to right; null or
        // empty text counts as left to right.
        boolean rtlText = text != null && text.length() > 0
                && android.text.TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(text, 0, text.length());
        // NORMAL and OPPOSITE are relative to the paragraph direction, so the side flips exactly
        // when right and right-to-left text disagree. RIGHT with English text gives OPPOSITE,
        // which aligns right; RIGHT with Hebrew text gives NORMAL, which for that text is also
        // right.
        return right != rtlText ? android.text.Layout.Alignment.ALIGN_OPPOSITE : android.text.Layout.Alignment.ALIGN_NORMAL;
    }

    /**
     * Whether the laid-out text ends up on the right: its first paragraph runs right to left,
     * flipped when the layout is aligned opposite. False for no layout.
     */
    public static boolean isRtl(android.text.Layout layout, android.content.res.Resources resources) {
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        // Only the first paragraph's direction is consulted; later paragraphs can run the other
        // way.
        boolean rtl = layout.getParagraphDirection(0) == android.text.Layout.DIR_RIGHT_TO_LEFT;
        if (layout.getAlignment() == android.text.Layout.Alignment.ALIGN_OPPOSITE) {
            rtl = !rtl;
        }
        return rtl;
    }

    /** Whether the point lies inside the circle of the given centre and radius. */
    public static boolean isPointInCircle(float x, float y, PointF center, float radius) {
        float dx = x - center.x;
        float dy = y - center.y;
        // Squared distances avoid a square root, and the strict comparison puts points on the edge
        // outside. With radius 10, a point 6 across and 8 down gives 100, which is not below 100,
        // so the result is false.
        return dx * dx + dy * dy < radius * radius;
    }

    /**
     * Sets the typeface with the style on the paint; a style the typeface lacks is faked with bold
     * and skew, as TextView does.
     */
    public static void applyStyle(TextPaint paint, Typeface typeface, int style) {
        // Zero or a negative style clears any fake bold or skew left from an earlier call, then
        // sets the typeface as given, which may be null.
        if (style <= 0) {
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0f);
            paint.setTypeface(typeface);
            return;
        }
        // With no typeface, the default family in that style is used.
        Typeface styled = typeface == null ? Typeface.defaultFromStyle(style) : Typeface.create(typeface, style);
        paint.setTypeface(styled);
        // These are the style bits the resulting typeface cannot render itself. Asking BOLD_ITALIC
        // of a family that has only a bold face leaves ITALIC missing, so only the skew is faked.
        // A null result counts as rendering none of the style.
        int missing = style & ~(styled != null ? styled.getStyle() : 0);
        paint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        paint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0f);
    }

    /** Header row of the expandable categories menu item: opens the item's screen. */
    public static void onCategoryMenuItemClick(MenuItemListener listener, ItemType itemType) {
        // The other two arguments are left null, so the item opens without them.
        listener.openItem(itemType, null, null);
    }

    /** Content row of the expandable categories menu item: opens the item's screen. */
    public static void onFilterMenuItemClick(MenuItemListener listener, ItemType itemType) {
        listener.openItem(itemType, null, null);
    }
}
