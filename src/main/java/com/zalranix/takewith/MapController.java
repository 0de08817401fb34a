/*
 * Keeps the last requested lifecycle state for a map that may not exist yet.
 */
package com.zalranix.takewith;

/** Lifecycle delegate of a map view: the created map (mapHost) or the state it waits in. */
public final class MapController {
    public Object mapHost;
    public int lifecycleState;

    /** Without a created map the lifecycle state is only recorded. */
    public void setLifecycleState(int state) {
        lifecycleState = state;
    }

    /**
     * Reapplies the stored state only while no map exists; once a map is set, this does nothing.
     */
    public void refresh() {
        if (mapHost == null) {
            setLifecycleState(lifecycleState);
        }
    }
}
