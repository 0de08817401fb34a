/*
 * Hooks for creating a support action mode and for being told when one starts and finishes.
 */
package com.zalranix.takewith;

public interface ActionModeCallback {
    SupportActionMode onWindowStartingSupportActionMode(SupportActionModeCallback callback);

    void onSupportActionModeStarted(SupportActionMode mode);

    void onSupportActionModeFinished(SupportActionMode mode);
}
