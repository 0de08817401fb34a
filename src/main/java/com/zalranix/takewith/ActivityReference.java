/*
 * Holds an activity only weakly, so this reference does not keep it from being collected.
 */
package com.zalranix.takewith;

import java.lang.ref.WeakReference;

/** Weak reference to the activity an attachment picker reports to. */
public final class ActivityReference {
    public final WeakReference activityRef;

    public ActivityReference(WeakReference activityRef) {
        this.activityRef = activityRef;
    }
}
