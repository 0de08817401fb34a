/*
 * Every instance equals every other and all share one hash, so the class works as a single key.
 */
package com.zalranix.takewith;

import java.util.Arrays;

public final class ClassIdentityKey implements IdentityMarker {
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{ClassIdentityKey.class});
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ClassIdentityKey;
    }
}
