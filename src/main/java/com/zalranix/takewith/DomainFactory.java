/*
 * Builds a new InjectedService on every get from the current values of three providers, cast in
 * order to Context, FileSource and FileStore. A provider of the wrong type fails the cast, and
 * nothing is cached between calls. The module argument is not kept.
 */
package com.zalranix.takewith;

import android.content.Context;

/** Provider of the app graph built from three providers: kind 7 InjectedService(context, FileSource, FileStore). */
public final class DomainFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;
    public final ObjectProvider third;

    public DomainFactory(Object module, ObjectProvider first, ObjectProvider second, ObjectProvider third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        return new InjectedService((Context) first.get(), (FileSource) second.get(), (FileStore) third.get());
    }
}
