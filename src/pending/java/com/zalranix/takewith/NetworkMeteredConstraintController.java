/*
 * Constraint check for work whose required network type is 5. Such work counts as constrained
 * unless the network is both connected and metered, and the controller reports reason 7.
 */
package com.zalranix.takewith;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class NetworkMeteredConstraintController extends ConstraintController {

    public final int reason;

    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredConstraintController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
        this.reason = 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public final int getReason() {
        return this.reason;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState networkState = (NetworkState) value;
        // Constrained when offline or on an unmetered network; e.g. connected and metered gives
        // false.
        return !networkState.isConnected || !networkState.isMetered;
    }
}
