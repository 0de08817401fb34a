// Stand-in for kotlin.jvm.internal.Lambda under the R8 name hj1 that the decompiled lambdas extend; the arity goes to Lambda.
package com.zalranix.takewith;

import kotlin.jvm.internal.Lambda;

public abstract class hj1 extends Lambda {
    public hj1(int arity) {
        super(arity);
    }
}
