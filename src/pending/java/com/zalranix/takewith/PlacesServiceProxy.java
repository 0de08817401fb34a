/*
 * Sends two Binder transactions, codes 2 and 3, through the zza base class. Each writes a wrapper,
 * a string, an int and another wrapper into a parcel. The reply is converted with
 * CalendarUtils2.readBinder.
 */
package com.zalranix.takewith;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class PlacesServiceProxy extends zza {
    public final RemoteObject requestNearbyPlaces(ObjectWrapper callback, String locationJson, int x, ObjectWrapper interceptor) throws RemoteException {
        Parcel parcel = zza();
        // The write order is part of the transaction format; reordering these calls changes what
        // the receiving side reads.
        zzc.zze(parcel, callback);
        parcel.writeString(locationJson);
        parcel.writeInt(x);
        zzc.zze(parcel, interceptor);
        return CalendarUtils2.readBinder(zzB(2, parcel));
    }

    public final RemoteObject requestPlaceSearch(ObjectWrapper callback, String query, int count, ObjectWrapper info) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, callback);
        parcel.writeString(query);
        parcel.writeInt(count);
        zzc.zze(parcel, info);
        return CalendarUtils2.readBinder(zzB(3, parcel));
    }

    public PlacesServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
