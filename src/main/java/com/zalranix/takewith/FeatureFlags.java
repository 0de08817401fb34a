/*
 * Three crash-report collection switches, fixed at construction: reports, ANRs and build ids.
 */
package com.zalranix.takewith;

public final class FeatureFlags {
    public final boolean collectReports;
    public final boolean collectAnr;
    public final boolean collectBuildIds;

    public FeatureFlags(boolean collectReports, boolean collectAnr, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnr = collectAnr;
        this.collectBuildIds = collectBuildIds;
    }
}
