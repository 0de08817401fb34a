/*
 * A map of running WorkerWrapper objects keyed by work spec id, and a list of completion
 * listeners. The two accessors do no locking of their own.
 */
package com.zalranix.takewith;

import androidx.work.impl.WorkerWrapper;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The running workers by work spec id, and the listeners told when one of them has finished.
 * Every access goes through lock.
 */
public class WorkProcessor {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    public final HashMap workers = new HashMap();
    public final ArrayList executionListeners = new ArrayList();

    /** The worker running for the work spec id, or null. Hold lock when calling. */
    public WorkerWrapper getWorker(String workSpecId) {
        // Returns null both for an unknown id and for an id whose worker was already removed.
        return (WorkerWrapper) workers.get(workSpecId);
    }

    /** Forgets the worker of the work spec id. Hold lock when calling. */
    public WorkerWrapper removeWorker(String workSpecId) {
        return (WorkerWrapper) workers.remove(workSpecId);
    }
}
