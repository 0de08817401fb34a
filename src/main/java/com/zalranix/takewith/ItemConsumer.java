/*
 * An untyped single-method callback: the item arrives as a plain Object.
 */
package com.zalranix.takewith;

/**
 * Takes one item.
 */
public interface ItemConsumer {
    void accept(Object obj);
}
