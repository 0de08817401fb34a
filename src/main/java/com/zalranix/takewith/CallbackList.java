/*
 * A plain ArrayList that carries a kind tag; adding and removing work exactly as in ArrayList.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

/** List of registered callbacks (kind 1: those of a place fragment's popup menu). */
public final class CallbackList extends ArrayList {
    public final int kind;

    public CallbackList(int kind) {
        this.kind = kind;
    }
}
