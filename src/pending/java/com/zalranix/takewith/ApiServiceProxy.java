/*
 * Wraps a remote IBinder and its descriptor string, passed straight to the zaa base, as a
 * RemoteApiService.
 */
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class ApiServiceProxy extends zaa implements RemoteApiService {
    public ApiServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

}
