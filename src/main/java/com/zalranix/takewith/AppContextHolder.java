/*
 * Holds process-wide static state: a singleton, a value computed lazily by DefaultProvider on
 * first access, and an application Context.
 */
package com.zalranix.takewith;

import android.content.Context;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static final Lazy lazyHolder =
            LazyKt.lazy(DefaultProvider.INSTANCE);
    public static Context appContext;
}
