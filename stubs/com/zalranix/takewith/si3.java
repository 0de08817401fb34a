// Stand-in for kotlin.Unit under the R8 name si3: a is Unit.INSTANCE, the value a lambda with no result returns.
package com.zalranix.takewith;

import kotlin.Unit;

public final class si3 {
    public static final Unit a = Unit.INSTANCE;

    private si3() {
    }
}
