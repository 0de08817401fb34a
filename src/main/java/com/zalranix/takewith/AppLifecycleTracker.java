/*
 * Exposes one LifecycleRegistry as this owner's lifecycle. The counters and sent flags are plain
 * public state, and no method in this class changes them.
 */
package com.zalranix.takewith;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of the app as a whole: it counts started and resumed activities and moves registry
 * to paused and stopped only after the last one has left (DismissRunnable kind 15, posted with a
 * delay so that a quick switch between activities sends nothing).
 */
public class AppLifecycleTracker implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int startedCount;
    public int resumedCount;
    /**
     * Both flags start true, so at launch the paused and stopped states count as already sent.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;

    @Override
    public LifecycleRegistry getLifecycle() {
        return registry;
    }
}
