package com.zalranix.takewith;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play services' telemetry logging client: sends nothing off the device. */
public final class TelemetryClient {
    public static final Object API = new Object();
    public final Context context;
    public final ClientOptions options;

    public TelemetryClient(Context context, Activity activity, Object api, ClientOptions options, ApiSettings settings) {
        this.context = context;
        this.options = options;
    }

    /** Telemetry stays on the device here: the data is dropped. */
    public Task log(TelemetryData data) {
        return Tasks.forResult(null);
    }
}
