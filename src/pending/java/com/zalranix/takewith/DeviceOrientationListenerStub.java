/*
 * Binder stub for a device orientation listener. asInterface returns a same-process implementation
 * directly or wraps a remote binder in a proxy, and zza turns incoming transactions into onResult
 * calls.
 */
package com.zalranix.takewith;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

public abstract class DeviceOrientationListenerStub extends zzb implements ResultCallback7 {

    public static ResultCallback7 asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        if (queryLocalInterface instanceof ResultCallback7) {
            return (ResultCallback7) queryLocalInterface;
        }
        return new DeviceOrientationListenerProxy(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }

    @Override // com.google.android.gms.internal.location.zzb
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; returning false tells the caller that any other code
        // was not consumed.
        if (code != 1) {
            return false;
        }
        // The orientation is read from the parcel with DeviceOrientation.CREATOR before onResult
        // receives it.
        DeviceOrientation orientation = (DeviceOrientation) zzc.zza(data, DeviceOrientation.CREATOR);
        zzc.zzd(data);
        onResult(orientation);
        return true;
    }

    public DeviceOrientationListenerStub(String str) {
        super(str);
    }
}
