/*
 * Carries one CrashLogCore in a final field set by the constructor.
 */
package com.zalranix.takewith;

public final class ResultData {
    public final CrashLogCore core;

    public ResultData(CrashLogCore core) {
        this.core = core;
    }
}
