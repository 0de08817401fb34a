/*
 * Binder proxy whose writeList puts the list into the parcel from zza with writeTypedList, then
 * passes it with code 2 to zzd.
 */
package com.zalranix.takewith;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbm;

import java.util.List;

/**
 * Binder proxy that sends a typed list as transaction 2.
 */
public final class ListParcelProxy extends zzbm implements ListReceiver {
  public ListParcelProxy(IBinder iBinder, String iName) {
    super(iBinder, iName);
  }

  @Override
  public final void writeList(List list) throws RemoteException {
    Parcel parcel = zza();
    parcel.writeTypedList(list);
    zzd(2, parcel);
  }
}
