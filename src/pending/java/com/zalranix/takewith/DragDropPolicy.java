package com.zalranix.takewith;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Emoji metadata loader callback base (onLoaded/onFailed), with the static helpers its merged
 * callers use: the network check and the shadow of a dragged list item.
 */
public abstract class DragDropPolicy {

    public abstract void onFailed(Throwable throwable);

    public abstract void onLoaded(PopupMenuBuilder metadata);

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shadow drawn under a dragged item; the app ships no shadow image, so none is drawn. */
    public static NinePatchDrawable getShadowDrawable(Context context) {
        return null;
    }
}
