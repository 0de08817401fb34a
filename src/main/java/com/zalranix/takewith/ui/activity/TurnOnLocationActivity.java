/*
 * Asks the user to turn on location, over a transparent window, and passes the answer to a sync
 * controller. In onCreate, the view model's LocationHelper checks the location settings with a
 * callback on this activity. The result of the location settings request comes back through
 * onActivityResult under request code 28690. There, an accepted request starts the helper's
 * syncController and a cancelled one stops it.
 */
package com.zalranix.takewith.ui.activity;

import androidx.lifecycle.ViewModelLazy;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.ActivityCallback;
import com.zalranix.takewith.BaseActivity2;
import androidx.core.content.ContextCompat;
import com.zalranix.takewith.LocationHelper;
import com.zalranix.takewith.TurnOnLocationBinding;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.TurnOnLocationViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class TurnOnLocationActivity extends BaseActivity2 {
    public final ViewModelLazy viewModel;
    public final Lazy binding;

    public TurnOnLocationActivity() {
        viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(TurnOnLocationViewModel.class),
            new ActivityViewModelProvider(this, 1),
            new ActivityViewModelProvider(this, 0),
            new ActivityViewModelProvider(this, 2)
        );
        binding = LazyKt.lazy(new ActionDispatcher(this, 20));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading both lazies here creates the binding and the view model during onCreate, before
        // the window is set up.
        TurnOnLocationBinding binding = (TurnOnLocationBinding) this.binding.getValue();
        TurnOnLocationViewModel viewModel = (TurnOnLocationViewModel) this.viewModel.getValue();

        Window window = getWindow();
        @ColorInt int transparentColor = ContextCompat.getColor(this, android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(transparentColor));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        LocationHelper locationManager =
            ((TurnOnLocationViewModel) this.viewModel.getValue()).locationManager;
        locationManager.checkLocationSettings(
            this,
            new ActivityCallback(this, 6)
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        LocationHelper locationManager =
            ((TurnOnLocationViewModel) viewModel.getValue()).locationManager;
        switch (requestCode) {
            // Result of the location settings request
            case 28690:
                // With a null controller there is nothing to start or stop, and any result code
                // other than OK or CANCELED is ignored.
                if (locationManager.syncController != null) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            locationManager.syncController.start();
                            break;
                        case Activity.RESULT_CANCELED:
                            locationManager.syncController.stop();
                            break;
                    }
                }
                break;
        }
        // The base class still receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final int DEFAULT_VALUE = 0;
}
