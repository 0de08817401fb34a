/*
 * Serves as two Kotlin functions for MainActivity. The no-argument form returns the inflated main
 * binding for kind 2 and Unit for every other kind. The one-argument form ignores kind, so any
 * instance starts the upload service when given a positive count.
 */
package com.zalranix.takewith;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zalranix.takewith.services.UploadFileService;
import com.zalranix.takewith.ui.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * MainActivity lambdas: 0 the count of files still to upload or delete arrived, 1 the
 * notification permission was refused, 2 the lazy content binding.
 */
public final class MainActivityFunction implements Function0, Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityFunction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            // Inflates activity_main and sets it as the activity's content view before returning
            // the binding.
            return (MainBinding) BindingInflater.setContentView(this.activity, R.layout.activity_main);
        }
        // Without the permission the app goes on; notifications are just not shown.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        // Pending file changes left from an earlier run are sent by the upload service.
        if (((Integer) value).intValue() > 0) {
            // Started as a foreground service, which obliges the service to call startForeground
            // soon after it starts; a count of 0 or less starts nothing.
            ContextCompat.startForegroundService(this.activity, new Intent(this.activity, UploadFileService.class));
        }
        return Unit.INSTANCE;
    }
}
