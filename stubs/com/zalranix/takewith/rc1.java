// Stand-in for Play services' IObjectWrapper under its R8 name rc1 (not served here): a value wrapped to pass to a map service; with no service here it has no binder.
package com.zalranix.takewith;

import android.os.IBinder;
import android.os.IInterface;

public final class rc1 implements IInterface {
    public final Object value;

    public rc1(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
