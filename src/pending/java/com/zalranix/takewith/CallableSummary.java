/*
 * A check result whose details text is computed on each request by calling the wrapped callable;
 * any exception it throws is rethrown wrapped in a RuntimeException.
 */
package com.zalranix.takewith;

public final class CallableSummary extends CheckResult {
    public final ResultCallable callable;

    public CallableSummary(ResultCallable callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final String getDetails() {
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
