/*
 * Immutable value object. Every field is final and set once in the constructor, so changing a
 * setting means building a new instance.
 */
package com.zalranix.takewith;

/** Crash reporting settings and when they expire. */
public final class AppSettings {
    public final long expiresAtMs;
    public final SessionConfig session;
    public final FeatureFlags features;
    /**
     * The rate and backoff values are stored exactly as given, and nothing here checks their
     * ranges.
     */
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public AppSettings(long expiresAtMs, SessionConfig session, FeatureFlags features, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMs = expiresAtMs;
        this.session = session;
        this.features = features;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
