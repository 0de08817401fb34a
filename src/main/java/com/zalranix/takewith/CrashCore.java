/*
 * Wraps one CrashController, set at construction and never replaced afterwards.
 */
package com.zalranix.takewith;

public final class CrashCore {
    public final CrashController controller;

    public CrashCore(CrashController controller) {
        this.controller = controller;
    }
}
