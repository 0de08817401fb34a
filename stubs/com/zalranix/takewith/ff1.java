// Stand-in for kotlin.jvm.internal.Intrinsics under the R8 name ff1, with the checks the decompiled code calls (a, c, f).
package com.zalranix.takewith;

import kotlin.jvm.internal.Intrinsics;

public final class ff1 {
    private ff1() {
    }

    /** Intrinsics.areEqual: equals that allows nulls. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNull: throws NullPointerException when value is null. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Intrinsics.checkNotNullParameter: throws NullPointerException naming the parameter when value is null. */
    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
