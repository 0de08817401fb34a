/*
 * Chains image transformations so each one's output feeds the next, and builds a combined cache
 * key by passing the same digest through every transformation in list order. Equality and hash
 * code come from the list, so the same steps in another order count as different.
 */
package com.zalranix.takewith;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation implements ImageTransformation {
    public final List transformations;

    public MultiTransformation(ImageTransformation... transformationArray) {
        // An empty array is rejected, so transform always runs at least one step.
        if (transformationArray.length != 0) {
            // Arrays.asList wraps the caller's array without copying it.
            this.transformations = Arrays.asList(transformationArray);
            return;
        }
        throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }

    @Override
    public final ValueProvider transform(Context context, ValueProvider valueProvider, int i, int i2) {
        ValueProvider current = valueProvider;
        for (Object transformation : this.transformations) {
            ValueProvider transformed = ((ImageTransformation) transformation).transform(context, current, i, i2);
            // Release intermediate results that are neither the original input nor the new output.
            if (current != null && !current.equals(valueProvider) && !current.equals(transformed)) {
                // For steps A then B, A's output is released once B has produced a different
                // result; the original input and the final result are never released here.
                current.release();
            }
            current = transformed;
        }
        return current;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Object transformation : this.transformations) {
            ((ImageTransformation) transformation).updateDiskCacheKey(messageDigest);
        }
    }
}
