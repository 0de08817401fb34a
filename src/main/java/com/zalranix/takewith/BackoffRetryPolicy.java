/*
 * Turns byte-array models into Glide load data through a DataConverter held in source. canHandle
 * accepts only byte[] models. fetch wraps the converter as a ByteArrayLoader.Converter, builds
 * that loader's load data for the bytes and size, and returns its source key and data fetcher as a
 * KeyedRequest.
 */
package com.zalranix.takewith;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Model loader that a loader factory builds, with its source chosen by kind. Kind 0 (the source is
 * a DataConverter) loads byte arrays through Glide's ByteArrayLoader, the converter turning the
 * bytes into its data class.
 */
public final class BackoffRetryPolicy implements Fetcher {
    public final Object source;
    public final int kind;

    public BackoffRetryPolicy(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public boolean canHandle(Object model) {
        return model instanceof byte[];
    }

    @Override
    public KeyedRequest fetch(Object model, int width, int height, InvocationContext context) {
        // The cast is made whatever kind holds, so fetch needs a DataConverter source or it throws
        // ClassCastException.
        final DataConverter converter = (DataConverter) this.source;
        ByteArrayLoader loader = new ByteArrayLoader(new ByteArrayLoader.Converter() {
            @Override
            public Object convert(byte[] bytes) {
                return converter.convert(bytes);
            }

            @Override
            public Class getDataClass() {
                return converter.getDataClass();
            }
        });
        // A fresh empty Options is passed, so nothing from context reaches the loader; width and
        // height pass through unchanged.
        ModelLoader.LoadData loadData = loader.buildLoadData((byte[]) model, width, height, new Options());
        return new KeyedRequest(loadData.sourceKey, loadData.fetcher);
    }
}
