/*
 * Defines the Play services API handle named "WorkAccount.API", built once at class load from a
 * client builder and a client key.
 */
package com.zalranix.takewith;

import com.google.android.gms.internal.auth.zzal;

public abstract class WorkAccountApi {
    public static final GmsApi API;

    static {
        GmsClientKey clientKey = new GmsClientKey();
        GmsClientBuilder clientBuilder = new GmsClientBuilder(7);
        API = new GmsApi("WorkAccount.API", clientBuilder, clientKey);
        new zzal();
    }
}
