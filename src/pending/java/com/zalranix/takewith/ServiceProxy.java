/*
 * Wraps a remote IBinder and descriptor string as a RemoteService, passing both to
 * BinderProxyBase.
 */
package com.zalranix.takewith;

import android.os.IBinder;

public final class ServiceProxy extends BinderProxyBase implements RemoteService {
    public ServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

}
