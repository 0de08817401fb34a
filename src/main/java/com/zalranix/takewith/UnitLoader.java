/*
 * Accepts every model and builds its load data from Glide's UnitModelLoader with default Options.
 * It returns the source key and fetcher together as a KeyedRequest, and the requested width and
 * height pass through unchanged. SHARED is one instance of kind 0.
 */
package com.zalranix.takewith;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;

/**
 * Hands any model back as its own data, through Glide's UnitModelLoader.
 */
public final class UnitLoader implements Fetcher {
    public static final UnitLoader SHARED = new UnitLoader(0);

    public final int kind;

    public UnitLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean canHandle(Object model) {
        return true;
    }

    @Override
    public KeyedRequest fetch(Object model, int width, int height, InvocationContext context) {
        ModelLoader.LoadData loadData = UnitModelLoader.getInstance().buildLoadData(model, width, height, new Options());
        return new KeyedRequest(loadData.sourceKey, loadData.fetcher);
    }
}
