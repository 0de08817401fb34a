package com.zalranix.takewith.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.Window;

import com.google.android.material.appbar.MaterialToolbar;
import androidx.appcompat.app.ActionBar;
import com.zalranix.takewith.ActivityUnlockScreenBinding;
import com.zalranix.takewith.ActivityUnlockScreenBindingImpl;
import com.zalranix.takewith.App;
import com.zalranix.takewith.AppPreferences;
import com.zalranix.takewith.BaseActivity;
import com.zalranix.takewith.BindingFactory;
import com.zalranix.takewith.EdgeToEdgeHelper;
import com.zalranix.takewith.FingerprintCallback;
import com.zalranix.takewith.FingerprintHelper;
import com.zalranix.takewith.InsetsControllerApi30;
import com.zalranix.takewith.InsetsControllerCompat;
import com.zalranix.takewith.InsetsUtils;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.LazyKt;
import com.zalranix.takewith.LockType;
import com.zalranix.takewith.NightModeHelper;
import com.zalranix.takewith.PatternListener;
import com.zalranix.takewith.R;
import com.zalranix.takewith.Reflection;
import com.zalranix.takewith.SoftwareKeyboardController;
import com.zalranix.takewith.ThemeStyle;
import com.zalranix.takewith.ThemeStyleResolver;
import com.zalranix.takewith.UnlockScreenViewModel;
import com.zalranix.takewith.UnlockScreenViewModelProvider;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.ViewModelLazy;
import com.zalranix.takewith.WindowInsetsHelper;

import java.util.Locale;

/**
 * Lock screen shown before the app content; it reads the lock type from preferences and unlocks by
 * pattern or fingerprint, reporting fingerprint results through FingerprintCallback.
 */
public final class UnlockScreenActivity extends BaseActivity implements FingerprintCallback {
    public static final int DEFAULT_FLAG = 0;
    public final ViewModelLazy viewModel;
    public final Lazy binding;

    public UnlockScreenActivity() {
        UnlockScreenViewModelProvider factoryProducer = new UnlockScreenViewModelProvider(this, 0);
        // The view model is created on first getValue() call, not here, because the activity has
        // no lifecycle owner yet while it is being constructed.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UnlockScreenViewModel.class), new UnlockScreenViewModelProvider(this, 1), factoryProducer, new UnlockScreenViewModelProvider(this, 2));
        this.binding = LazyKt.lazy(new BindingFactory(this, 0));
    }

    public final UnlockScreenViewModel getViewModel() {
        return (UnlockScreenViewModel) this.viewModel.getValue();
    }

    public final ActivityUnlockScreenBinding getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ActivityUnlockScreenBinding) value;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // A null context is passed through unchanged; otherwise the app's chosen language replaces
        // the system locale for this activity only.
        if (context != null) {
            String code = UserSession.getApp().getLanguageUtils().getLanguageCode();
            Locale locale = new Locale(code);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // Also sets the process-wide default locale list, so Locale-dependent formatting
            // elsewhere follows the app language too.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            // The returned context is what the activity attaches to, so resources resolve in the
            // chosen language; changing the configuration alone would not affect the inflated
            // strings.
            Context configurationContext = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(configurationContext, "createConfigurationContext(...)");
            context = configurationContext;
        }
        super.attachBaseContext(context);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the whole task is sent to the background rather than
        // revealing the locked content underneath.
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Apply the saved theme before the views are created
        App app = UserSession.getApp();
        AppPreferences appPreferences = app.preferenceManager;
        // Throws if the app-level preferences were never injected; throw null only marks the
        // branch as unreachable.
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        String themeName = appPreferences.getTheme();
        ThemeStyle theme = ThemeStyleResolver.fromName(themeName);
        // Night mode and theme must be set before super.onCreate, otherwise the first inflated
        // views keep the manifest theme.
        NightModeHelper.setDefaultNightMode(theme.nightMode);
        setTheme(theme.themeResId);
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardController keyboardController = new SoftwareKeyboardController(decorView);
        Intrinsics insetsController;
        // API 30 and above use the platform insets controller; older versions go through the
        // compat path, and both end up with dark-content status bars turned off.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(WindowInsetsHelper.getInsetsController(window), keyboardController);
            insetsController = controllerApi30;
            controllerApi30.window = window;
        } else {
            insetsController = new InsetsControllerCompat(window, keyboardController);
        }
        insetsController.setAppearanceLightStatusBars(false);
        ActivityUnlockScreenBindingImpl bindingImpl = (ActivityUnlockScreenBindingImpl) getBinding();
        bindingImpl.activity = this;
        // Marks the activity variable dirty under the binding's lock so a concurrent rebind sees
        // the flag before requestRebind runs.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.requestRebind();
        getBinding();
        getViewModel();
        ActivityUnlockScreenBinding unlockBinding = getBinding();
        AppPreferences preferenceManager = getViewModel().preferenceManager;
        if (preferenceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        // The lock type is read once here to drive the layout; onResume reads it again, so a
        // change made elsewhere affects fingerprint start but not the shown layout until
        // recreation.
        LockType lockType = preferenceManager.getLockType();
        ActivityUnlockScreenBindingImpl lockBindingImpl = (ActivityUnlockScreenBindingImpl) unlockBinding;
        lockBindingImpl.lockType = lockType;
        synchronized (lockBindingImpl) {
            lockBindingImpl.dirtyFlags |= 4L;
        }
        lockBindingImpl.notifyPropertyChanged(14);
        lockBindingImpl.requestRebind();
        MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        String title = getString(R.string.require_unlock);
        InsetsUtils.applyToolbarInsets(toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.show();
            // The title is shown only when the string is non-empty; an empty resource leaves the
            // toolbar without a title.
            supportActionBar.setDisplayShowTitleEnabled(!(title == null || title.length() == 0));
            if (title != null && title.length() != 0) {
                supportActionBar.setTitle(title);
            }
        }
        AppPreferences lockPreferences = getViewModel().preferenceManager;
        if (lockPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        // Only the pattern lock needs a listener on the pattern view; other lock types leave it
        // unset.
        if (lockPreferences.getLockType() == LockType.PATTERN) {
            getBinding().patternView.setOnPatternDetectedListener(new PatternListener(this, 6));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppPreferences preferenceManager = getViewModel().preferenceManager;
        if (preferenceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        // Fingerprint authentication restarts on every resume, so returning from the background
        // prompts again.
        if (preferenceManager.getLockType() == LockType.FINGERPRINT) {
            FingerprintHelper fingerprintManager = getViewModel().fingerprintManager;
            if (fingerprintManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fingerprintManager");
                throw null;
            }
            fingerprintManager.authenticate(this, this);
        }
    }
}
