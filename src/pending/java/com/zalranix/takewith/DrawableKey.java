/*
 * Value-style key combining a drawable, a circular flag and a size; two keys are equal when all
 * three match.
 */
package com.zalranix.takewith;

import android.graphics.drawable.Drawable;

public final class DrawableKey extends LoadResult {
    public final Drawable drawable;
    public final boolean circular;
    public final int size;

    public DrawableKey(Drawable drawable, boolean circular, int size) {
        super();
        this.drawable = drawable;
        this.circular = circular;
        this.size = size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof DrawableKey))
            return false;

        DrawableKey casted = (DrawableKey) obj;

        return Intrinsics.areEqual(drawable, casted.drawable)
                && circular == casted.circular && size == casted.size;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash. For a drawable hash h, circular true and size 2, the result
        // is (h * 31 + 1231) * 31 + 2, since Boolean.hashCode(true) is 1231.
        int result = drawable.hashCode();

        result *= 31;
        result = (result + Boolean.hashCode(circular)) * 31;
        result += size;

        return result;
    }
}
