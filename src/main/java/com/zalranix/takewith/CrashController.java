package com.zalranix.takewith;

/** Crash reporting controller: session, crash marker and native crash data. */
public final class CrashController {
    public CrashReporterCore core;
    public ThingDialog crashMarker;
    public NativeComponent nativeComponent;

    public String getCurrentSessionId() {
        return core.getCurrentSessionId();
    }

    public interface NativeComponent {
        boolean hasCrashDataForSession(String sessionId);
    }
}
