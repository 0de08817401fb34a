/*
 * Bundles a Glide Key and a DataFetcher with a list that is always empty, rejecting a null key or
 * fetcher through Glide's Preconditions at construction.
 */
package com.zalranix.takewith;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;

import java.util.Collections;
import java.util.List;

public final class KeyedRequest {
    public final Key key;
    public final List items;
    public final DataFetcher callback;

    public KeyedRequest(Key request2, DataFetcher callback) {
        // The items list is never taken from a caller; every instance gets Collections.EMPTY_LIST.
        List items = Collections.EMPTY_LIST;
        Preconditions.checkNotNull(request2, "Argument must not be null");
        this.key = request2;
        Preconditions.checkNotNull(items, "Argument must not be null");
        this.items = items;
        Preconditions.checkNotNull(callback, "Argument must not be null");
        this.callback = callback;
    }
}
