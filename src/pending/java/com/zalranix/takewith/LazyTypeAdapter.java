/*
 * Wraps an adapter obtained from gson.e, which is looked up only when a value is first read or
 * written. With skipNulls, reading just skips the token with f0 and returns null. With nullSafe,
 * writing is a single M call. In both cases the delegate is never resolved.
 */
package com.zalranix.takewith;

import com.google.gson.reflect.TypeToken;

public final class LazyTypeAdapter extends tg3 {
    public final ns0 factory;
    public final boolean skipNulls;
    public final boolean nullSafe;
    public final n91 gson;
    public final TypeToken typeToken;
    /**
     * Shared by b and c, so whichever runs first resolves it. volatile makes a stored adapter
     * visible to other threads. Two threads arriving together may each call gson.e, and the later
     * write is the one that stays.
     */
    public volatile tg3 delegate;

    public LazyTypeAdapter(ns0 factory, boolean skipNulls, boolean nullSafe, n91 gson, TypeToken typeToken) {
        this.factory = factory;
        this.skipNulls = skipNulls;
        this.nullSafe = nullSafe;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public final Object b(sh1 jsonReader) {
        if (skipNulls) {
            jsonReader.f0();
            return null;
        }
        // The delegate adapter is resolved on first use and cached.
        tg3 resolvedAdapter = delegate;
        if (resolvedAdapter == null) {
            resolvedAdapter = gson.e(factory, typeToken);
            delegate = resolvedAdapter;
        }
        return resolvedAdapter.b(jsonReader);
    }

    @Override
    public final void c(ci1 jsonWriter, Object obj) {
        if (nullSafe) {
            jsonWriter.M();
            return;
        }
        tg3 resolvedAdapter = delegate;
        if (resolvedAdapter == null) {
            resolvedAdapter = gson.e(factory, typeToken);
            delegate = resolvedAdapter;
        }
        resolvedAdapter.c(jsonWriter, obj);
    }
}
