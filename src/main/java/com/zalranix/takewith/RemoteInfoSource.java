/*
 * Binder interface exposing a code and a wrapped info object; either call may throw
 * RemoteException.
 */
package com.zalranix.takewith;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteInfoSource extends IInterface{
	public int getCode() throws RemoteException;
	public IObjectWrapper getInfo() throws RemoteException;
}
