/*
 * Exposes a static ServiceApi named "Auth.PROXY_API"; static initialisation also constructs one
 * discarded zzbt.
 */
package com.zalranix.takewith;

import com.google.android.gms.internal.auth.zzbt;

public abstract class AuthProxy {
    public static final ServiceApi proxyApi = new ServiceApi("Auth.PROXY_API", new ClientBuilder(5), new ServiceClientKey());

    static {
        new zzbt();
    }
}
