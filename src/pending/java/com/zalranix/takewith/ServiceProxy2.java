/*
 * Binder proxy that hands the IBinder and String straight to zza and adds ProxyInterface.
 */
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ServiceProxy2 extends zza implements ProxyInterface {
    public ServiceProxy2(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
