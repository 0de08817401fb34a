package com.zalranix.takewith;

/**
 * A value a provider hands out, kept in a holder until it is wrapped.
 */
public class ProviderValue {
}
