/*
 * Passes a binder and a string straight to its superclass constructor and adds the
 * CallbackInterface type.
 */
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class CallbackProxy extends zza implements CallbackInterface {
    public CallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
