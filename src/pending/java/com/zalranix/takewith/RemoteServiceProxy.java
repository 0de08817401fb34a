package com.zalranix.takewith;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side Binder proxy that sends setNames to the remote object as transaction 1, marked
 * one-way. The call therefore returns without waiting for the remote side and passes no reply
 * parcel.
 */
public final class RemoteServiceProxy implements RemoteService {

     public IBinder remote;

     @Override
     public final IBinder asBinder() {
          return remote;
     }

     @Override
     public final void setNames(String[] names) throws RemoteException {
          Parcel data = Parcel.obtain();
          try {
               // The interface token lets the receiving side check that the call targets
               // RemoteService.DESCRIPTOR.
               data.writeInterfaceToken(RemoteService.DESCRIPTOR);
               data.writeStringArray(names);
               remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
          } finally {
               // Recycling in finally returns the parcel to the pool even if transact throws.
               data.recycle();
          }
     }

}
