package com.zalranix.takewith;

import android.os.Bundle;

public interface AnalyticsEventHandler {
    void onEvent(Bundle params, String name);
}
