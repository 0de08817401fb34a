/*
 * Declares one untyped conversion from an input object to a result.
 */
package com.zalranix.takewith;

public interface Transformer {
    Object transform(Object input);
}
