/*
 * A model loader for Uris that claims only MediaStore Uris on API 29 and later. For each claimed
 * Uri it builds a request keyed by the Uri, whose fetcher gets both inner loaders, the requested
 * width and height, the options and the target data class.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriLoaderFactory implements ModelLoader {
    public final Context context;
    public final ModelLoader primaryLoader;
    public final ModelLoader secondaryLoader;
    public final Class dataClass;

    public UriLoaderFactory(Context context, ModelLoader primaryLoader, ModelLoader secondaryLoader, Class dataClass) {
        // Keeps the application context, so the loader does not hold on to a shorter-lived context
        // passed in.
        this.context = context.getApplicationContext();
        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final KeyedRequest buildLoadData(Object obj, int i, int i2, InvocationContext invocationContext) {
        Uri uri = (Uri) obj;
        // Wrapping the Uri in ObjectKey makes equal Uris share one cache key.
        return new KeyedRequest(new ObjectKey(uri), new MediaStoreFetcher(this.context, this.primaryLoader, this.secondaryLoader, uri, i, i2, invocationContext, this.dataClass));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // On SDK versions below 29 no Uri is claimed, whatever its form.
        return Build.VERSION.SDK_INT >= 29 && RangeUtils.isMediaStoreUri(uri);
    }
}
