/*
 * Takes an analytics event as a parameter bundle followed by the event name.
 */
package com.zalranix.takewith;

import android.os.Bundle;

public interface BreadcrumbReceiver {
    void logAnalyticsEvent(Bundle params, String name);
}
