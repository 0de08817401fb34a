/*
 * Pairs a Bitmap with a Map of extras as a value object whose equality compares both fields
 * through Intrinsics.areEqual, with a matching hash and text form.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapResult {
    public final Bitmap bitmap;
    public final Map extras;

    public BitmapResult(Bitmap bitmap, Map extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof BitmapResult) {
                BitmapResult other = (BitmapResult)o;
                if (Intrinsics.areEqual(this.bitmap, other.bitmap) && Intrinsics.areEqual(this.extras, other.extras)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Example: a bitmap hash of 2 and an extras hash of 5 give 2 * 31 + 5 = 67.
        return this.bitmap.hashCode() * 31 + this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "Value(bitmap=" + this.bitmap + ", extras=" + this.extras + ')';
    }
}
