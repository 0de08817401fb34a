/*
 * Subclass of zza whose constructor passes the IBinder and string straight to zza.
 */
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class MapStubProxy extends zza {
    public MapStubProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
