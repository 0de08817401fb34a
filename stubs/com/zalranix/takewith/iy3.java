// Stand-in for an obfuscated Play services service proxy iy3 (not served here): the binder interface that sy3 hands out.
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public class iy3 extends zaa {
    public iy3(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
