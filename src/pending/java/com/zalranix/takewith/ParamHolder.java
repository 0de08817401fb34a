/*
 * Pairs a fixed source with a mutable cachedValue that starts out null.
 */
package com.zalranix.takewith;

public final class ParamHolder {
    public final Source2 source;
    public TintAnimationCallback cachedValue;

    public ParamHolder(Source2 source) {
        this.source = source;
    }
}
