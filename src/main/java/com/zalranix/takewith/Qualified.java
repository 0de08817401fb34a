/*
 * A value-type key: equals and hashCode both use type and qualifier, so two keys built from the
 * same pair find the same map entry.
 */
package com.zalranix.takewith;

/** A component key: a type, with the qualifier annotation that tells same-typed components apart. */
public final class Qualified {
    public final Class qualifier;
    public final Class type;

    public Qualified(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static Qualified unqualified(Class type) {
        // Qualified.class itself marks the absence of a qualifier, so every unqualified key for a
        // type equals every other unqualified key for it.
        return new Qualified(Qualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Qualified)) {
            return false;
        }
        Qualified other = (Qualified) o;
        return type.equals(other.type) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 1000003 ^ qualifier.hashCode();
    }
}
