/*
 * Holds one ProviderValue in a final field set by the constructor.
 */
package com.zalranix.takewith;

/**
 * Wraps the value a provider hands out.
 */
public final class ResultWrapper {
    public final ProviderValue value;

    public ResultWrapper(ProviderValue value) {
        this.value = value;
    }
}
