/*
 * Transition listener holding a start and an end target, each with its list. When a fires it calls
 * the host's z for each target that is non-null. When f fires it passes itself to the transition's
 * E.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

public final class TransitionTargetsListener extends vf3 {
    public final s41 transitionHost;
    public final Object startTarget;
    public final ArrayList startTargets;
    public final Object endTarget;
    public final ArrayList endTargets;

    public TransitionTargetsListener(s41 transitionHost, Object startTarget, ArrayList startTargets, Object endTarget, ArrayList endTargets) {
        this.transitionHost = transitionHost;
        this.startTarget = startTarget;
        this.startTargets = startTargets;
        this.endTarget = endTarget;
        this.endTargets = endTargets;
    }

    @Override
    public final void a(uf3 transition) {
        // Null targets are skipped, so a listener built with one side null makes one call or none.
        if (startTarget != null) {
            transitionHost.z(startTarget, startTargets, null);
        }
        if (endTarget != null) {
            transitionHost.z(endTarget, endTargets, null);
        }
    }

    @Override
    public final void f(uf3 transition) {
        transition.E(this);
    }
}
