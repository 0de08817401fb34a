/*
 * Instances carry only a kind. typeTwo and typeSix are created once, when the class loads, and
 * then shared, so users reach the same objects.
 */
package com.zalranix.takewith;

/**
 * Shared singletons picked by kind: typeTwo is the lock TaskMenuListener holds while it builds the
 * convert dialog, typeSix the source that Presets' SOURCE builders are made with.
 */
public final class IntentFactory {
    public static final IntentFactory typeTwo = new IntentFactory(2);
    public static final IntentFactory typeSix = new IntentFactory(6);

    public final int kind;

    public IntentFactory(int kind) {
        this.kind = kind;
    }
}
