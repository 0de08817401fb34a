/*
 * Pairs a target class with the conversion that produces its instances.
 */
package com.zalranix.takewith;

/**
 * Turns bytes into data of getDataClass().
 */
public interface DataConverter {
    Class getDataClass();

    Object convert(byte[] bytes);
}
