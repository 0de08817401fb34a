package com.zalranix.takewith;

/** Module object of the app's dependency graph; the factories that take it keep only its kind. */
public final class CoroutineContext2 {
    public final int kind;

    public CoroutineContext2(int kind) {
        this.kind = kind;
    }
}
