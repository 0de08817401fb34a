/*
 * The private constructor keeps INSTANCE the only instance, created at version Integer.MAX_VALUE.
 */
package com.zalranix.takewith;

/** Store state before the first read: any new state replaces it. */
public final class InitialState extends VersionedItem {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
        super(Integer.MAX_VALUE);
    }
}
