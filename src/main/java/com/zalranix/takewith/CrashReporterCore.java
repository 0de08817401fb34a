/*
 * A mutable holder with no synchronization: its fields are public and start null, so
 * getCurrentSessionId returns null until a session id is assigned.
 */
package com.zalranix.takewith;

/** Crash reporting core state: the open session and where its events go. */
public final class CrashReporterCore {
    public CrashHandler crashHandler;
    public SessionEventWriter eventWriter;
    public String currentSessionId;

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public void processSession(String sessionId, Boolean isOnDemand) {
    }
}
