/*
 * Names the monitoring services as enum constants.
 */
package com.zalranix.takewith;

public enum MonitoringService {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI;
}
