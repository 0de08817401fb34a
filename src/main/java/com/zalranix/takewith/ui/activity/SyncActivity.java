/*
 * Shows the first-sync screen: it starts FirstSyncService as a foreground service and follows its
 * progress through two main-thread event handlers. Progress events move a determinate toolbar bar
 * from 0 to 100. The finished event either opens MainActivity in a fresh task or shows the error
 * text. The binding and the view model are both created lazily.
 */
package com.zalranix.takewith.ui.activity;

import androidx.lifecycle.ViewModelLazy;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.BaseActivity;
import androidx.core.content.ContextCompat;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncBinding;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.SyncViewModel;
import com.zalranix.takewith.ToastUtils;
import com.zalranix.takewith.model.events.FirstSyncFinishedEvent;
import com.zalranix.takewith.model.events.FirstSyncProgressEvent;
import com.zalranix.takewith.sync.FirstSyncService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class SyncActivity extends BaseActivity {
    public final ViewModelLazy viewModel;
    public final Lazy binding;

    public SyncActivity() {
        viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(SyncViewModel.class),
            new ActivityViewModelProvider(this, 1),
            new ActivityViewModelProvider(this, 0),
            new ActivityViewModelProvider(this, 2)
        );
        // The binding is built on the first getBinding call, so every later call returns the same
        // instance.
        binding = LazyKt.lazy(new ActionDispatcher(this, 15));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBinding().setActivity(this);
        // Creates the binding and the view model
        getBinding();
        // Calling getValue here creates the view model during onCreate instead of on first use.
        SyncViewModel syncViewModel = (SyncViewModel) viewModel.getValue();

        setupToolbar(
            getBinding().toolbarLayout.toolbar,
            false,
            false,
            getString(R.string.sync),
            true);

        getBinding().toolbarLayout.progressBar.setVisibility(View.VISIBLE);
        // With the bar determinate and its maximum at 100, each progress value reads as a
        // percentage; for example, 40 fills two fifths of the bar, and ProgressBar clamps anything
        // above 100.
        getBinding().toolbarLayout.progressBar.setIndeterminate(false);
        getBinding().toolbarLayout.progressBar.setMax(100);

        // ContextCompat uses startForegroundService on API 26 and later and plain startService
        // before that.
        ContextCompat.startForegroundService(
            this, new Intent(this, FirstSyncService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstSyncProgressEvent event) {
        // Events that arrive while the activity is finishing are dropped, so no views of a closing
        // screen are touched.
        if (isFinishing()) {
            return;
        }
        getBinding().toolbarLayout.progressBar.setProgress(event.getProgress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstSyncFinishedEvent event) {
        if (isFinishing()) {
            return;
        }
        if (event.getSuccess()) {
            Intent startIntent = new Intent(this, MainActivity.class);
            startIntent.putExtra("menu_item_type_id", 1);
            startIntent.putExtra("menu_item_id", (String) null);
            // Clearing the task also removes this sync screen, so back cannot return to it.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
        }
        else {
            String errorText = event.getErrorText();
            // The toast is skipped when the error text is null, but the error views below are
            // still shown, with that same text set on the text view.
            if (errorText != null) {
                ToastUtils.showToast(this, errorText);
            }
            getBinding().errorTextView.setVisibility(View.VISIBLE);
            getBinding().errorTextView.setText(event.getErrorText());
            getBinding().errorLayout.setVisibility(View.VISIBLE);
        }
    }

    public static final int DEFAULT_VALUE = 0;

    public SyncBinding getBinding() {
        return (SyncBinding) binding.getValue();
    }
}
