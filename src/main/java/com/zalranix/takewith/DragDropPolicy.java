/*
 * Subclasses must handle both outcomes of a load: the metadata as a PopupMenuBuilder, or the
 * Throwable. The static shadow helper returns null for every context, so its callers must accept a
 * missing drawable.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;

/**
 * Emoji metadata loader callback base (onLoaded/onFailed), with the static helper its merged
 * callers use: the shadow of a dragged list item.
 */
public abstract class DragDropPolicy {

    public abstract void onFailed(Throwable throwable);

    public abstract void onLoaded(PopupMenuBuilder metadata);

    /** Shadow drawn under a dragged item; the app ships no shadow image, so none is drawn. */
    public static NinePatchDrawable getShadowDrawable(Context context) {
        return null;
    }
}
