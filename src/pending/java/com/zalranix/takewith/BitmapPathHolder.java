/*
 * Holds a reusable Path and a bitmap array for its owner, and the array stays null until something
 * assigns it.
 */
package com.zalranix.takewith;

import android.graphics.Bitmap;
import android.graphics.Path;

public final class BitmapPathHolder {
    public final PathBitmapOwner owner;
    public final Path path;
    public Bitmap[] bitmaps;

    public BitmapPathHolder(PathBitmapOwner mParentViewGroup) {
        owner = mParentViewGroup;
        path = new Path();
    }
}
