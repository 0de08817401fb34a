/*
 * Gates the app behind a lock screen, unlocking by pattern or fingerprint. attachBaseContext wraps
 * the context in the saved language, and onCreate applies the saved theme before super.onCreate.
 * onCreate then gives the data binding this activity and the stored lock type, sets the toolbar
 * title, and attaches a pattern listener only for PATTERN locks. onResume starts fingerprint
 * authentication only for FINGERPRINT locks, with this activity as the BiometricAuthListener. The
 * view model and binding are built lazily on the first getter call, and every later call reuses
 * them.
 */
package com.zalranix.takewith.ui.activity;

import androidx.core.view.WindowInsetsControllerCompat;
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
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.BaseActivity;
import com.zalranix.takewith.BindingFactory;
import com.zalranix.takewith.BiometricAuthListener;
import com.zalranix.takewith.BiometricAuthenticator;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.LockType;
import androidx.appcompat.app.AppCompatDelegate;
import com.zalranix.takewith.CompositeCallback;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ThemeStyle;

import com.zalranix.takewith.UnlockScreenViewModel;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.UserSession;
import androidx.lifecycle.ViewModelLazy;

import java.util.Locale;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

/**
 * Lock screen shown before the app content; it reads the lock type from preferences and unlocks by
 * pattern or fingerprint, reporting fingerprint results through BiometricAuthListener.
 */
public final class UnlockScreenActivity extends BaseActivity implements BiometricAuthListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Resolved on first getValue from the view model class and three providers; ViewModelLazy then
     * returns the same cached instance on every later call.
     */
    public final ViewModelLazy viewModel;
    /**
     * The binding is created by BindingFactory on first access and then reused for the activity's
     * lifetime.
     */
    public final Lazy binding;

    public UnlockScreenActivity() {
        ActivityViewModelProvider factoryProducer = new ActivityViewModelProvider(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UnlockScreenViewModel.class), new ActivityViewModelProvider(this, 1), factoryProducer, new ActivityViewModelProvider(this, 2));
        this.binding = LazyKt.lazy(new BindingFactory(this, 0));
    }

    /**
     * Every call returns the one cached UnlockScreenViewModel, so the repeated calls in onCreate
     * and onResume do not create new instances.
     */
    public final UnlockScreenViewModel getViewModel() {
        return (UnlockScreenViewModel) this.viewModel.getValue();
    }

    /**
     * Throws if the lazy factory produced null; otherwise the result is cast to the binding type.
     */
    public final ActivityUnlockScreenBinding getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ActivityUnlockScreenBinding) value;
    }

    /**
     * Builds a Locale from the stored language code, for example "fr" gives Locale("fr"). It
     * writes the locale into the configuration through both setLocale and setLocales, and also
     * makes it the process-wide default LocaleList. The activity is then attached to a
     * configuration context, so its resources resolve in that language. A null context is passed
     * to super unchanged.
     */
    @Override
    public final void attachBaseContext(Context context) {
        if (context != null) {
            String code = UserSession.getApp().getLanguageUtils().getLanguageCode();
            Locale locale = new Locale(code);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            Context configurationContext = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(configurationContext, "createConfigurationContext(...)");
            context = configurationContext;
        }
        super.attachBaseContext(context);
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, moveTaskToBack(true) sends the whole task to the
        // background, whatever activity sits at its root.
        super.onBackPressed();
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Apply the saved theme before the views are created
        App app = UserSession.getApp();
        SyncPreferences appPreferences = app.preferenceManager;
        // A preferenceManager that was never set throws an uninitialized-property exception, so
        // the throw null below is never reached.
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        String themeName = appPreferences.getThemeId();
        ThemeStyle theme = ThemeStyle.fromId(themeName);
        // The night mode is set through AppCompatDelegate, which affects every activity, not just
        // this one.
        AppCompatDelegate.setDefaultNightMode(theme.nightMode);
        setTheme(theme.themeResId);
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Dark-content status bars are turned off on every API level.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        // The binding receives this activity as a variable. Its dirty flag is set under the
        // binding's lock so a concurrent rebind sees it, then a rebind is requested so the layout
        // expressions are evaluated again.
        ActivityUnlockScreenBindingImpl bindingImpl = (ActivityUnlockScreenBindingImpl) getBinding();
        bindingImpl.activity = this;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.requestRebind();
        // These calls discard their results and only force the lazy binding and view model to
        // exist.
        getBinding();
        getViewModel();
        ActivityUnlockScreenBinding unlockBinding = getBinding();
        SyncPreferences preferenceManager = getViewModel().preferenceManager;
        if (preferenceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        // The lock type is pushed into the binding so the layout can show the input that matches
        // it.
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
        EdgeToEdge.applyTopInsets(toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.show();
            // An empty or null title hides the title area instead of showing blank text.
            supportActionBar.setDisplayShowTitleEnabled(!(title == null || title.length() == 0));
            if (title != null && title.length() != 0) {
                supportActionBar.setTitle(title);
            }
        }
        SyncPreferences lockPreferences = getViewModel().preferenceManager;
        if (lockPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        // The lock type is read again from the view model's preferences, and the pattern listener
        // is attached only for PATTERN locks.
        if (lockPreferences.getLockType() == LockType.PATTERN) {
            getBinding().patternView.setOnPatternDetectedListener(new CompositeCallback(this, 6));
        }
    }

    /**
     * Runs on every resume, so fingerprint authentication restarts each time the screen returns to
     * the foreground; the activity is passed both as the context and as the result listener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SyncPreferences preferenceManager = getViewModel().preferenceManager;
        if (preferenceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        if (preferenceManager.getLockType() == LockType.FINGERPRINT) {
            BiometricAuthenticator fingerprintManager = getViewModel().fingerprintManager;
            if (fingerprintManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fingerprintManager");
                throw null;
            }
            fingerprintManager.authenticate(this, this);
        }
    }
}
