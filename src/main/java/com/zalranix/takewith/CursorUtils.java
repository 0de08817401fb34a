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
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** Whether the point lies inside the circle of the given centre and radius. */
    public static boolean isPointInCircle(float x, float y, PointF center, float radius) {
        float dx = x - center.x;
        float dy = y - center.y;
        return dx * dx + dy * dy < radius * radius;
    }

    /**
     * Sets the typeface with the style on the paint; a style the typeface lacks is faked with bold
     * and skew, as TextView does.
     */
    public static void applyStyle(TextPaint paint, Typeface typeface, int style) {
        if (style <= 0) {
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0f);
            paint.setTypeface(typeface);
            return;
        }
        Typeface styled = typeface == null ? Typeface.defaultFromStyle(style) : Typeface.create(typeface, style);
        paint.setTypeface(styled);
        int missing = style & ~(styled != null ? styled.getStyle() : 0);
        paint.setFakeBoldText((missing & Typeface.BOLD) != 0);
        paint.setTextSkewX((missing & Typeface.ITALIC) != 0 ? -0.25f : 0f);
    }
}
