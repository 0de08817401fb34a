/*
 * Holds the outcome of a Volley request: the first constructor carries a result with its cache
 * entry and no error, the second carries only the error.
 */
package com.zalranix.takewith;

import com.android.volley.VolleyError;

public final class ApiResponse2 {
    public final Object result;
    public final CacheEntry cacheEntry;
    public final VolleyError error;
    public boolean intermediate = false;

    public ApiResponse2(Object result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public ApiResponse2(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
