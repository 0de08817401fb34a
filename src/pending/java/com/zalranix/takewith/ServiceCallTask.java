/*
 * Runs a measurement-store property query as a Callable, so it can be submitted to an executor and
 * its result collected through a Future. Each call first initializes the owner's engine and checks
 * its store, then passes the key and the two strings to the store. Kinds 0 and 1 run the plain
 * property query; every other kind, 2 included, runs the conditional query.
 */
package com.zalranix.takewith;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {

    public final int kind;
    public final String key;
    public final String firstArg;
    public final String secondArg;
    /**
     * Only its engine is used, and the engine is read fresh on each call rather than captured at
     * construction.
     */
    public final MeasurementServiceHost owner;

    public ServiceCallTask(MeasurementServiceHost owner, String key, String firstArg, String secondArg, int kind) {
        this.kind = kind;
        this.key = key;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    MeasurementEngine service = this.owner.engine;
                    // Called before the store is read, so the store read afterwards is the one
                    // present once initialization has run.
                    service.ensureInitialized();
                    MeasurementStore store = service.store;
                    MeasurementEngine.checkComponent(store);
                    String first = this.firstArg;
                    String second = this.secondArg;
                    // The store's result becomes the Future's value unchanged, and an unchecked
                    // exception from the store surfaces through the Future.
                    return store.queryProperties(this.key, first, second);
                }
            case 1:
                {
                    MeasurementEngine service = this.owner.engine;
                    service.ensureInitialized();
                    MeasurementStore store = service.store;
                    MeasurementEngine.checkComponent(store);
                    String first = this.firstArg;
                    String second = this.secondArg;
                    return store.queryProperties(this.key, first, second);
                }
            case 2:
                {
                    MeasurementEngine service = this.owner.engine;
                    service.ensureInitialized();
                    MeasurementStore store = service.store;
                    MeasurementEngine.checkComponent(store);
                    String first = this.firstArg;
                    String second = this.secondArg;
                    // The default branch repeats this one, so any kind other than 0 and 1 behaves
                    // like 2.
                    return store.queryConditionalProperties(this.key, first, second);
                }
            default:
                {
                    MeasurementEngine service = this.owner.engine;
                    service.ensureInitialized();
                    MeasurementStore store = service.store;
                    MeasurementEngine.checkComponent(store);
                    String first = this.firstArg;
                    String second = this.secondArg;
                    return store.queryConditionalProperties(this.key, first, second);
                }
        }
    }
}
