/*
 * Token whose instances all equal one another, so every instance shares one constant hash and
 * prints as an underscore.
 */
package com.zalranix.takewith;

public final class WildcardToken {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof WildcardToken);
    }

    @Override
    public final int hashCode() {
        return 95;
    }

    @Override
    public final String toString() {
        return "_";
    }
}
