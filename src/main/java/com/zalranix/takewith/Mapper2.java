/*
 * Declares one untyped function that maps an object to another object.
 */
package com.zalranix.takewith;

public interface Mapper2 {
    Object apply(Object obj);
}
