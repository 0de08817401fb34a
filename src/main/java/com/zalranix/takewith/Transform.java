/*
 * Single-method mapping from one input object to a result object.
 */
package com.zalranix.takewith;

public interface Transform {
    Object apply(Object input);
}
