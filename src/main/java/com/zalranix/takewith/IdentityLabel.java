/*
 * Pairs an object reference with a string so the pair can act as a hash key without calling the
 * target's own equals or hashCode.
 */
package com.zalranix.takewith;

/** Key that matches [target] by identity and [label] by value. */
public final class IdentityLabel {
    public final Object target;
    public final String label;

    public IdentityLabel(Object target, String label) {
        this.target = target;
        this.label = label;
    }

    /**
     * For a label "sync" and a target whose identity hash is 1234, this gives "sync@1234".
     */
    public final String describe() {
        int id = System.identityHashCode(this.target);
        return this.label + "@" + id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentityLabel)) {
            return false;
        }
        IdentityLabel that = (IdentityLabel) other;
        if (this.target == that.target) {
            return this.label.equals(that.label);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash instead of target.hashCode(), so equal keys always hash alike. A
        // null label throws NullPointerException here and in equals.
        return this.label.hashCode() + (System.identityHashCode(this.target) * 31);
    }
}
