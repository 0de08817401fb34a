/*
 * Memoizes a provider with double-checked locking. The volatile instance field lets readers skip
 * the lock once it is set, and the UNINITIALIZED sentinel lets null be a cached result too.
 */
package com.zalranix.takewith;

/**
 * Wraps a provider so that it builds its value once: the first get() asks the wrapped provider,
 * later calls return the same instance (the graph's singletons).
 */
public final class ProviderFactory implements ObjectProvider {
    public static final Object UNINITIALIZED = new Object();

    public ObjectProvider provider;
    public volatile Object instance = UNINITIALIZED;

    public ProviderFactory(ObjectProvider provider) {
        this.provider = provider;
    }

    public static ObjectProvider create(ObjectProvider provider) {
        if (provider instanceof ProviderFactory) {
            // A provider that already memoizes is returned as it is, which avoids a second
            // wrapper.
            return provider;
        }
        return new ProviderFactory(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // Dropping the provider after its one call lets it be garbage-collected; it is
                    // never used again.
                    provider = null;
                }
            }
        }
        return result;
    }
}
