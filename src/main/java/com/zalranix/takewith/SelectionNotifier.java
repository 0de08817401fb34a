/*
 * Callers synchronise on lock before touching observers; the class holds no logic itself.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

/** Listeners told when a work item finished (TaskRunnable kind 25), guarded by lock. */
public final class SelectionNotifier {
    public final Object lock = new Object();
    public final ArrayList observers = new ArrayList();
}
