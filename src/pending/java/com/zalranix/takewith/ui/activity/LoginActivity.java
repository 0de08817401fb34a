package com.zalranix.takewith.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalranix.takewith.LoginViewModelSource;
import com.zalranix.takewith.ObservableData;
import com.zalranix.takewith.ProjectSetupViewModel;
import com.zalranix.takewith.Checks;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.ViewModelDelegate;
import com.zalranix.takewith.LiveDataObserverFactory;
import com.zalranix.takewith.ThemeConfig;
import com.zalranix.takewith.InsetsHelper;
import com.zalranix.takewith.KeyboardController;
import com.zalranix.takewith.LazyValue;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.LegacyInsetsController;
import com.zalranix.takewith.ActivityLoginBinding;
import com.zalranix.takewith.Api30InsetsController;
import com.zalranix.takewith.ActivityLoginBindingImpl;
import com.zalranix.takewith.AuthRequest;
import com.zalranix.takewith.StringCallback;
import com.zalranix.takewith.BaseCompletable;
import com.zalranix.takewith.TypeReferences;
import com.zalranix.takewith.LoginBindingSource;

public final class LoginActivity extends BaseActivity2 {
    public static final int DEFAULT_INDEX;
    public final ViewModelDelegate viewModelDelegate;
    public final LazyValue bindingDelegate;

    static {
        DEFAULT_INDEX = 0;
    }

    public LoginActivity() {
        LoginViewModelSource viewModelSource = new LoginViewModelSource(this, 0);
        LoginViewModelSource viewModelSource2 = new LoginViewModelSource(this, 1);
        LoginViewModelSource viewModelSource3 = new LoginViewModelSource(this, 2);

        viewModelDelegate = new ViewModelDelegate(TypeReferences.of(ProjectSetupViewModel.class), viewModelSource2, viewModelSource, viewModelSource3);
        this.bindingDelegate = BaseCompletable.lazy(new LoginBindingSource(this, 0));
    }

    public final ActivityLoginBinding getBinding() {
        Object value = this.bindingDelegate.getValue();
        Checks.checkNotNullExpressionValue(value, "getValue(...)");
        return (ActivityLoginBinding) value;
    }

    public final ProjectSetupViewModel getViewModel() {
        return (ProjectSetupViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        getViewModel().getSignInManager().handleActivityResult(data, requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind the activity to the layout
        ActivityLoginBindingImpl binding = (ActivityLoginBindingImpl) getBinding();
        binding.mActivity = this;
        synchronized (binding) {
            binding.mDirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(5);
        binding.requestRebind();
        getBinding();
        getViewModel();

        ProgressBar progressBar = getBinding().progressBar;
        Checks.checkNotNullExpressionValue(progressBar, "progressBar");
        EdgeToEdge.applyStatusBarInsets(progressBar);

        LinearLayout container = getBinding().container;
        Checks.checkNotNullExpressionValue(container, "container");
        EdgeToEdge.applyWindowInsets(container);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        KeyboardController keyboardController = new KeyboardController(decorView);
        Checks insetsController;
        if (Build.VERSION.SDK_INT >= 30) {
            Api30InsetsController api30Controller = new Api30InsetsController(InsetsHelper.getInsetsController(window), keyboardController);
            insetsController = api30Controller;
            api30Controller.window = window;
        } else {
            insetsController = new LegacyInsetsController(window, keyboardController);
        }
        // dark status bar icons in the light theme
        insetsController.setAppearanceLightStatusBars(ThemeConfig.themeMode == 1);

        ObservableData errorEvent = getViewModel().errorEvent;
        StringCallback onError = new StringCallback(this, 0);
        errorEvent.observe(this, new LiveDataObserverFactory(onError, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AuthRequest signInManager = getViewModel().getSignInManager();
        signInManager.activity = this;
        signInManager.client.listener = this;
    }

    public final void setLoading(boolean isLoading) {
        getBinding().primaryButton.setEnabled(isLoading);
        getBinding().secondaryButton.setEnabled(isLoading);
        getBinding().progressBar.setVisibility(isLoading ? 8 : 0);
    }
}
