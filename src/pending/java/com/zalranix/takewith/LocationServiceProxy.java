/*
 * Binds an IBinder and an interface descriptor through the Play services base class and exposes
 * them as a LocationServiceInterface.
 */
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

public final class LocationServiceProxy extends zza implements LocationServiceInterface {
    @Override
    public final void zze() {
        throw null;
    }

    public LocationServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
