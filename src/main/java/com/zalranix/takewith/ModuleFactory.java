/*
 * Dependency provider whose get builds a new CrashLogger on every call, whatever the kind; the app
 * field is set only for kind 5, from target.
 */
package com.zalranix.takewith;

/**
 * kind 5: the app module, holding the App (app) that the graph's context comes from.
 * kind 6: provider of the crash reporter, built from the app module (target).
 */
public final class ModuleFactory implements ObjectProvider {
    public final int kind;
    public final Object app;
    public final Object target;

    public ModuleFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.app = kind == 5 ? target : null;
    }

    @Override
    public Object get() {
        // kind 6; the app module itself provides nothing
        return new CrashLogger();
    }
}
