/*
 * Adapts Glide's AssetUriLoader to the Fetcher interface. canHandle asks the loader whether a Uri
 * is an asset uri, and fetch turns the loader's LoadData into a KeyedRequest.
 */
package com.zalranix.takewith;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads file:///android_asset/... uris through Glide's AssetUriLoader, with the fetcher that
 * factory builds for the asset path.
 */
public final class AssetModelLoader implements Fetcher {
    public final int kind;
    public final AssetUriLoader loader;

    public AssetModelLoader(int kind, AssetManager assetManager, AssetUriLoader.AssetFetcherFactory factory) {
        this.kind = kind;
        this.loader = new AssetUriLoader(assetManager, factory);
    }

    @Override
    public boolean canHandle(Object model) {
        // Casts model to Uri, so a model of any other type throws ClassCastException.
        return this.loader.handles((Uri) model);
    }

    @Override
    public KeyedRequest fetch(Object model, int width, int height, InvocationContext context) {
        // Passes a new, empty Options on every call, so no per-request Glide options reach the
        // fetcher.
        ModelLoader.LoadData loadData = this.loader.buildLoadData((Uri) model, width, height, new Options());
        // The source key identifies the asset for caching, and the fetcher performs the actual
        // read.
        return new KeyedRequest(loadData.sourceKey, loadData.fetcher);
    }
}
