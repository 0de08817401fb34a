package com.zalranix.takewith;

/** Marker object of a lock-free queue; only its identity matters. kind tells markers apart. */
public final class CodeMarker {
    public final int kind;

    public CodeMarker(int kind) {
        this.kind = kind;
    }
}
