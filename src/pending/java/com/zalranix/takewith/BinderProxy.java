package com.zalranix.takewith;

import android.os.IBinder;

/**
 * Holds a binder and returns it from {@link #asBinder()}.
 */
public final class BinderProxy implements BinderInterface {
    public IBinder binder;
    @Override
    public final IBinder asBinder() {
        // This is null until the binder field is assigned.
        return binder;
    }
}
