/*
 * Declares one method that maps a ValueWrapper to another ValueWrapper.
 */
package com.zalranix.takewith;

public interface Transformer3 {
    ValueWrapper transform(ValueWrapper valueWrapper);
}
