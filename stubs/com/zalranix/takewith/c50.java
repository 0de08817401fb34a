// Stand-in for Play services' RemoteCall under its R8 name c50 (not served here): a call made on a connected client that completes a TaskCompletionSource.
package com.zalranix.takewith;

import android.os.RemoteException;

public interface c50 {
    void accept(Object client, Object completionSource) throws RemoteException;
}
