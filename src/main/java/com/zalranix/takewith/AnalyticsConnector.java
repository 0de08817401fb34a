package com.zalranix.takewith;

/** Analytics connector (Firebase analytics-connector interface). */
public interface AnalyticsConnector {
}
