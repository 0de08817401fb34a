/*
 * Holds results copied from another provider at construction and answers lookups from that copy;
 * the int constructor ignores its argument and starts from the empty provider.
 */
package com.zalranix.takewith;

public final class ResultStore extends ResultProvider {
    public ResultStore(int i) {
        this(EmptyResultProvider.instance);
    }

    public ResultStore(ResultProvider initialExtras) {
        super();
        Intrinsics.checkParameterNotNull(initialExtras, "initialExtras");
        this.results.putAll(initialExtras.results);
    }

    @Override // com.zalranix.takewith.ResultProvider
    public final Object get(ResultKey resultKey) {
        return this.results.get(resultKey);
    }
}
