/*
 * Tracks selection for a source with separate sets of included and excluded items, both empty at
 * first.
 */
package com.zalranix.takewith;

import java.util.HashSet;

public final class SelectionState {

    public final SelectionSource source;
    public final HashSet included;
    public final HashSet excluded;

    public SelectionState(SelectionSource source) {
        this.source = source;
        this.included = new HashSet();
        this.excluded = new HashSet();
    }
}
