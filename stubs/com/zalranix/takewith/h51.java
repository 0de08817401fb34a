// Stand-in for kotlin.jvm.functions.Function1 under the R8 name h51 that the decompiled lambdas implement.
package com.zalranix.takewith;

import kotlin.jvm.functions.Function1;

public interface h51 extends Function1 {
}
