/*
 * An untyped single-method mapper: both the argument and the result are plain Objects.
 */
package com.zalranix.takewith;

/**
 * Maps one item to another.
 */
public interface ItemMapper {
    Object apply(Object arg);
}
