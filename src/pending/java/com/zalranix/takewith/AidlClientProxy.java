/*
 * Passes a binder and a string straight to its BaseDependency superclass and adds nothing else.
 */
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.base.BaseDependency;

public final class AidlClientProxy extends BaseDependency {
    public AidlClientProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
