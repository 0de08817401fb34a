package com.zalranix.takewith;

import android.content.Context;

public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static final LazyValue lazyHolder =
            LazyUtils.lazyOf(DefaultProvider.INSTANCE);
    /**
     * Static. It is null until something assigns it.
     */
    public static Context appContext;
}
