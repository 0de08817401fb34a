/*
 * Maps a ValueProvider to another, given the current InvocationContext.
 */
package com.zalranix.takewith;

public interface Transformer4 {

    ValueProvider transform(ValueProvider provider, InvocationContext context);

}
