/*
 * Composite key of an activity, an owner and a key object; equality needs an equal key plus the
 * very same activity and owner instances, while hashing uses the key alone.
 */
package com.zalranix.takewith;

import android.app.Activity;

public final class ActivityKey {
    public final Activity activity;
    public final TaskRunnable owner;
    public final Object key;

    public ActivityKey(Activity activity, TaskRunnable owner, Object key) {
        this.activity = activity;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ActivityKey)) {
            ActivityKey other = (ActivityKey) obj;
            if (other.key.equals(key) && other.owner == owner && other.activity == activity) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal keys give equal hashes, so this agrees with equals; a null key throws here and in
        // equals.
        return key.hashCode();
    }
}
