/*
 * A static helper that runs a list of Runnables and then empties it.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

/**
 * Runs a batch of pending actions collected in a list.
 */
public final class ListDispatcher {
    private ListDispatcher() {
    }

    /**
     * Runs every Runnable in actions in order and then empties the list, so a batch runs once.
     * kind tells which batch it is (for example 4 for the last one of a pass); every batch is run
     * the same way.
     */
    public static void dispatch(int kind, ArrayList actions) {
        // size() is re-read on every pass, so actions appended during the batch also run before
        // the clear. If one action throws, the remaining actions and the clear are skipped.
        for (int i = 0; i < actions.size(); i++) {
            ((Runnable) actions.get(i)).run();
        }
        actions.clear();
    }
}
