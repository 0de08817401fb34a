/*
 * Collects a base URL, an optional OkHttp client, and converter and call adapter factories; build
 * then assembles a RestClient from them with lists that cannot be modified.
 */
package com.zalranix.takewith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class RetrofitBuilder {
    public final ReflectionHelper platform;
    public HttpUrl baseUrl;
    public OkHttpClient client;
    public final ArrayList converterFactories;
    public final ArrayList callAdapterFactories;

    public RetrofitBuilder() {
        super();
        platform = ReflectionHelper.INSTANCE;
        converterFactories = new ArrayList<>();
        callAdapterFactories = new ArrayList<>();
    }

    public final void setBaseUrl(String input) {
        HttpUrl httpUrl = HttpUrl.Companion.get(input);
        List segments = httpUrl.pathSegments();
        // A base URL that ends in a slash has an empty last path segment. A path of /api/ gives
        // the segments api and an empty string and passes, while /api gives just api and is
        // rejected.
        Object string = segments.get(segments.size() - 1);

        if (!"".equals(string)) {
            throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(httpUrl)));
        }
        baseUrl = httpUrl;
    }

    public final RestClient build() { 
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        OkHttpClient okHttpClient = client;
        // If no client was set, each build creates a new default OkHttpClient.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        Executor callbackExecutor = platform.getExecutor();
        // The call adapters are ordered as the user factories first, then the built-in one, then
        // the one bound to the platform executor.
        ArrayList callAdapterFactories = new ArrayList(this.callAdapterFactories);
        ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(callbackExecutor);
        retrofit2.CallAdapter.Factory[] factoriesToAdd = new retrofit2.CallAdapter.Factory[]{BuiltInCallAdapterFactory.INSTANCE, executorFactory};
        callAdapterFactories.addAll(Arrays.asList(factoriesToAdd));
        // The converters are ordered as the built-in one first, then the user ones, then the
        // default one; the extra capacity of 2 covers the two fixed entries.
        ArrayList factories = new ArrayList(2 + converterFactories.size());
        BuiltInConverters builtInConverters = new BuiltInConverters();
        builtInConverters.enabled = true;
        factories.add(builtInConverters);
        factories.addAll(converterFactories);
        factories.addAll(Collections.singletonList(DefaultConverterFactory.INSTANCE));
        return new RestClient(okHttpClient, baseUrl,
                Collections.unmodifiableList(factories), Collections.unmodifiableList(callAdapterFactories));
    }
}
