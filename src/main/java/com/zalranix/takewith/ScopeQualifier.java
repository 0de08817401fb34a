/*
 * Wraps a string so that equality, hashing and toString all go by that string alone; a null value
 * makes equals and hashCode throw NullPointerException.
 */
package com.zalranix.takewith;

/**
 * Names the scope that definitions are declared in (Koin's string qualifier): two qualifiers with
 * the same value are the same scope, and the value is what goes into a definition's index key.
 */
public final class ScopeQualifier {
    public final String value;

    public ScopeQualifier(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ScopeQualifier && this.value.equals(((ScopeQualifier) other).value));
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.value;
    }
}
