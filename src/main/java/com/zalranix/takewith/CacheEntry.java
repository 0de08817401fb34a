/*
 * Immutable holder that pairs a String key with a client builder as primary and an EmptyExtension
 * as secondary, all set once in the constructor.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.api.Api;

public final class CacheEntry {
    public final String key;
    public final Api.AbstractClientBuilder primary;
    public final EmptyExtension secondary;

    public CacheEntry(String str, Api.AbstractClientBuilder loader, EmptyExtension emptyExtension) {
        this.key = str;
        this.primary = loader;
        this.secondary = emptyExtension;
    }
}
