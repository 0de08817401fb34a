/*
 * Pairs a ProviderHandler with a delegate TaskResult, both replaceable; NOT_PROVIDED is one
 * ProvidedValue shared by every holder.
 */
package com.zalranix.takewith;

/** A component provider that is filled in later (Firebase OptionalProvider). */
public final class DeferredHolder {
    public static final TaskResult NOT_PROVIDED = new ProvidedValue();
    public ProviderHandler handler;
    public TaskResult delegate;

    public DeferredHolder(ProviderHandler handler, TaskResult delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }
}
