// Stand-in for com.google.android.gms.maps.model.RuntimeRemoteException (Maps SDK, not served
// here): a RemoteException thrown unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
