/*
 * Hosts the sign-in screen. It binds itself into a data-binding layout, applies window insets,
 * sets the status bar icon contrast from the night mode, and reports errors from
 * ProjectSetupViewModel's errorEvent. The view model's sign-in manager needs the live activity.
 * onResume hands it the current instance, and onActivityResult forwards results to it before the
 * base class sees them.
 */
package com.zalranix.takewith.ui.activity;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalranix.takewith.LoginViewModelSource;
import com.zalranix.takewith.ProjectSetupViewModel;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.ObserverWrapper;
import androidx.appcompat.app.AppCompatDelegate;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.ActivityLoginBinding;
import com.zalranix.takewith.SignInBinding;
import com.zalranix.takewith.AuthRequest;
import com.zalranix.takewith.StringCallback;
import com.zalranix.takewith.LoginBindingSource;
import io.reactivex.Completable;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import com.zalranix.takewith.Intrinsics;

public final class LoginActivity extends BaseActivity2 {
    public static final int DEFAULT_INDEX;
    public final ViewModelLazy viewModelDelegate;
    public final Lazy bindingDelegate;

    static {
        DEFAULT_INDEX = 0;
    }

    public LoginActivity() {
        LoginViewModelSource viewModelSource = new LoginViewModelSource(this, 0);
        LoginViewModelSource viewModelSource2 = new LoginViewModelSource(this, 1);
        LoginViewModelSource viewModelSource3 = new LoginViewModelSource(this, 2);

        // Same producer order as androidx ViewModelLazy expects: store (1), factory (0), extras
        // (2). ProjectSetupViewModel is created on first getViewModel.
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProjectSetupViewModel.class), viewModelSource2, viewModelSource, viewModelSource3);
        this.bindingDelegate = LazyKt.lazy(new LoginBindingSource(this, 0));
    }

    public final ActivityLoginBinding getBinding() {
        Object value = this.bindingDelegate.getValue();
        Intrinsics.checkValueNotNull(value, "getValue(...)");
        return (ActivityLoginBinding) value;
    }

    public final ProjectSetupViewModel getViewModel() {
        return (ProjectSetupViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only data and requestCode are passed on; resultCode is not. The manager runs before the
        // base class handles the result.
        getViewModel().getSignInManager().handleActivityResult(data, requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind the activity to the layout
        SignInBinding binding = (SignInBinding) getBinding();
        // Puts the activity on the binding, marks the binding dirty under its lock, announces the
        // change and requests a rebind, so layout expressions that use the activity take effect.
        binding.mActivity = this;
        synchronized (binding) {
            binding.mDirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(5);
        binding.requestRebind();
        // These two calls only force the lazy binding and view model to exist; their results are
        // dropped.
        getBinding();
        getViewModel();

        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkValueNotNull(progressBar, "progressBar");
        // The progress bar gets status bar insets, while the container below gets full window
        // insets.
        EdgeToEdge.applyStatusBarInsets(progressBar);

        LinearLayout container = getBinding().container;
        Intrinsics.checkValueNotNull(container, "container");
        EdgeToEdge.applyWindowInsets(container);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO, so only an explicit light mode gets dark
        // icons. Follow-system and night modes keep light icons.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // dark status bar icons in the light theme
        insetsController.setAppearanceLightStatusBars(AppCompatDelegate.getDefaultNightMode() == 1);

        LiveData errorEvent = getViewModel().errorEvent;
        StringCallback onError = new StringCallback(this, 0);
        // Observed with this activity's lifecycle, so error strings reach StringCallback variant 0
        // only while the activity is started.
        errorEvent.observe(this, new ObserverWrapper(onError, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AuthRequest signInManager = getViewModel().getSignInManager();
        // Set on every resume, so the manager and its authHelper point at the current instance,
        // for example after the activity has been recreated.
        signInManager.activity = this;
        signInManager.authHelper.activity = this;
    }

    /**
     * Sets both buttons' enabled state to the flag. It hides the progress bar when the flag is
     * true and shows it when the flag is false.
     */
    public final void setLoading(boolean isLoading) {
        getBinding().primaryButton.setEnabled(isLoading);
        getBinding().secondaryButton.setEnabled(isLoading);
        getBinding().progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }
}
