package com.zalranix.takewith;

/** Holds a context for the code built with it (kind tells which); get() gives the running App. */
public final class ContextHolder {
    public final Object context;
    public final int kind;

    public ContextHolder(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public static App get() {
        return App.instance;
    }
}
