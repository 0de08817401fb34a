package com.zalranix.takewith;

import android.os.Bundle;

/** Stand-in for Firebase Analytics' connector (analytics-connector): sends nothing off the device. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /** Analytics stays on the device here: events are dropped. */
    public void logEvent(String origin, String name, Bundle params) {
    }
}
