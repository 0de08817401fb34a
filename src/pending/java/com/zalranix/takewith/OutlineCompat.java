/*
 * Gives an Outline the shape of a Path through OutlineHelper.setPath.
 */
package com.zalranix.takewith;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {
    public static void setConvexPath(Outline outline, Path path) {
        OutlineHelper.setPath(outline, path);
    }
}
