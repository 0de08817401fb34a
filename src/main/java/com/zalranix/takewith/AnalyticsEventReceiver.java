/*
 * Receives one analytics event as a Bundle of its parameters.
 */
package com.zalranix.takewith;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(Bundle params);
}
