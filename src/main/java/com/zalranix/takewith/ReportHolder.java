/*
 * Carries one ReportManager in a final field set by the constructor.
 */
package com.zalranix.takewith;

public final class ReportHolder {
    public final ReportManager manager;

    public ReportHolder(ReportManager manager) {
        this.manager = manager;
    }
}
