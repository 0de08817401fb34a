/*
 * Abstract base joining zzb with GmsServiceInterface; its constructor passes null to zzb, and
 * DEFAULT_FLAGS is fixed at zero.
 */
package com.zalranix.takewith;

import com.google.android.gms.internal.common.zzb;

public abstract class AbstractGmsInternalBase extends zzb implements GmsServiceInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractGmsInternalBase() {
        super(null);
    }
}
