/*
 * Default lifecycle hooks: onCreate and onStart only require a non-null owner, while onDestroy and
 * onStop do nothing.
 */
package com.zalranix.takewith;

public interface LifecycleCallbacks extends Marker {
    default void onCreate(LifecycleHost owner) {
        Intrinsics.checkParameterNotNull(owner, "owner");
    }

    default void onDestroy(LifecycleHost owner) {
    }

    default void onStart(LifecycleHost owner) {
        Intrinsics.checkParameterNotNull(owner, "owner");
    }

    default void onStop(LifecycleHost owner) {
    }
}
