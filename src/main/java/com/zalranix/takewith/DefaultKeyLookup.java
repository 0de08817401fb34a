/*
 * A stateless marker class whose one shared instance sits in INSTANCE.
 */
package com.zalranix.takewith;

/** Shared default lookup that MultiCallback kind 27 pairs with its SparseIntArray. */
public final class DefaultKeyLookup {
    public static final DefaultKeyLookup INSTANCE = new DefaultKeyLookup();
}
