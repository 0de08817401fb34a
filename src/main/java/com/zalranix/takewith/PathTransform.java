/*
 * Base for objects that apply a transform to a Path in applyTo, each owning a reusable Matrix.
 */
package com.zalranix.takewith;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
    public final Matrix matrix = new Matrix();

    public abstract void applyTo(Matrix matrix, Path path);
}
