// Stand-in for the Maps SDK's obfuscated map delegate proxy z34 (not served here): the binder interface behind a map.
package com.zalranix.takewith;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public class z34 extends zza {
    public z34(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
