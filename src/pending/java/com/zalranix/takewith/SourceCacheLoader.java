/*
 * Tries to start a load from source data already held in the disk cache. It walks cacheKeys in
 * order and looks each one up under a SourceKey combined with the options' signature. For the
 * first cached file, it tries the registry's model loaders until one builds load data whose data
 * class the options accept, then starts that fetch with itself as the callback. The fetch's result
 * or failure is passed on to the DataCallback together with the current key and fetcher.
 */
package com.zalranix.takewith;

import com.bumptech.glide.load.Key;

import java.io.File;
import java.util.List;

public final class SourceCacheLoader implements Cancellable, FetcherCallback {
    public final List cacheKeys;
    public final LoadOptions options;
    public final DataCallback callback;
    public int sourceIndex = -1;
    public Key currentKey;
    public List modelLoaders;
    public int modelLoaderIndex;
    public volatile KeyedRequest currentLoadData;
    public File cacheFile;

    public SourceCacheLoader(List list, LoadOptions loadOptions, DataCallback dataCallback) {
        this.cacheKeys = list;
        this.options = loadOptions;
        this.callback = dataCallback;
    }

    @Override
    public final boolean isCancelled() {
        // Returns true once a fetch has started. sourceIndex and modelLoaderIndex persist between
        // calls, so a call that returns false after trying the remaining loaders moves on to the
        // next key the next time. Example: with key A not cached and key B cached, one call moves
        // sourceIndex from -1 to 0, finds nothing for A, then moves to 1 and tries B's loaders.
        while (true) {
            boolean z = false;
            List list = this.modelLoaders;
            if (list != null && this.modelLoaderIndex < list.size()) {
                this.currentLoadData = null;
                while (!z && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List list2 = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    ObjectLoader objectLoader = (ObjectLoader) list2.get(i);
                    File file = this.cacheFile;
                    LoadOptions loadOptions = this.options;
                    this.currentLoadData = objectLoader.buildLoadData(file, loadOptions.width, loadOptions.height, loadOptions.options);
                    if (this.currentLoadData != null) {
                        if (this.options.canUse(this.currentLoadData.callback.getDataClass()) != null) {
                            this.currentLoadData.callback.loadData(this.options.priority, this);
                            z = true;
                        }
                    }
                }
                return z;
            }
            int i2 = this.sourceIndex + 1;
            this.sourceIndex = i2;
            if (i2 >= this.cacheKeys.size()) {
                return false;
            }
            Key request2 = (Key) this.cacheKeys.get(this.sourceIndex);
            File file = this.options.diskCache.getDiskCache().get(new SourceKey(request2, this.options.signature));
            this.cacheFile = file;
            if (file != null) {
                this.currentKey = request2;
                this.modelLoaders = this.options.registry.getRegistry().getModelLoaders(file);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public final void cancel() {
        // Read once into a local because the field is volatile and may change between the null
        // check and the call.
        KeyedRequest keyedRequest = this.currentLoadData;
        if (keyedRequest != null) {
            keyedRequest.callback.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onLoadFailed(this.currentKey, exc, this.currentLoadData.callback, 3);
    }

    @Override
    public final void onDataReady(Object obj) {
        this.callback.onDataReady(this.currentKey, obj, this.currentLoadData.callback, 3, this.currentKey);
    }
}
