/*
 * Runs a combined sign-in and sign-up form, with the current mode held in the view model and
 * switched from the options menu. onCreate binds the activity and view model to the layout, sets
 * the toolbar title for the current mode, applies window insets to the scroll container and
 * observes the view model's error event. The sign-in manager owned by the view model is pointed at
 * this activity on every resume and receives its activity results. showError and setFieldsEnabled
 * update the error text and the input state.
 */
package com.zalranix.takewith.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.AllDayHolder;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.ProjectSetupViewModel;
import com.zalranix.takewith.R;
import com.zalranix.takewith.AuthRequest;
import com.zalranix.takewith.ErrorCallback;
import com.zalranix.takewith.SignUpBinding;
import com.zalranix.takewith.SignUpBindingImpl;
import com.zalranix.takewith.SignUpBindingSupplier;
import com.zalranix.takewith.ActivityViewModelProvider;
import androidx.lifecycle.ViewModelLazy;
import io.reactivex.Completable;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class SignUpActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProjectSetupViewModel.class), new ActivityViewModelProvider(this, 1), new ActivityViewModelProvider(this, 0), new ActivityViewModelProvider(this, 2));
    public final Lazy bindingLazy = LazyKt.lazy(new SignUpBindingSupplier(this, 0));

    public final ProjectSetupViewModel getViewModel() {
        return (ProjectSetupViewModel) this.viewModelLazy.getValue();
    }

    public final SignUpBinding getBinding() {
        Object value = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SignUpBinding) value;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // The result intent and request code go to the sign-in manager before the superclass sees
        // them; the result code is not passed to the manager.
        getViewModel().getSignInManager().handleActivityResult(intent, i);
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bind the activity and the view model to the layout.
        SignUpBindingImpl bindingImpl = (SignUpBindingImpl) getBinding();
        bindingImpl.activity = this;
        synchronized (bindingImpl) {
            // Each bound variable has its own dirty bit; setting it under the lock and requesting
            // a rebind makes the layout pick up the new value.
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.requestRebind();
        SignUpBinding binding = getBinding();
        ProjectSetupViewModel viewModel = getViewModel();
        SignUpBindingImpl bindingImpl2 = (SignUpBindingImpl) binding;
        bindingImpl2.viewModel = viewModel;
        synchronized (bindingImpl2) {
            bindingImpl2.dirtyFlags |= 4L;
        }
        bindingImpl2.notifyPropertyChanged(15);
        bindingImpl2.requestRebind();
        // The title is set only after the binding exists, since updateToolbarTitle reads the
        // toolbar from it.
        updateToolbarTitle();
        ScrollView container = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(container, "container");
        EdgeToEdge.applyInsets(container);
        // The observer is tied to this activity's lifecycle, so each recreated activity registers
        // its own.
        getViewModel().errorEvent.observe(this, new ObserverWrapper(new ErrorCallback(this, 2), 11));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_sign_up, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        Integer itemId = Integer.valueOf(menuItem.getItemId());
        // This item closes the screen, and the event still goes on to the superclass.
        if (itemId != null && itemId.intValue() == 16908332) {
            finish();
        } else {
            int i = R.id.changeModeItem;
            if (itemId != null && itemId.intValue() == i) {
                AllDayHolder allDayHolder = getViewModel().mode;
                // After the mode flips, the title is updated and the menu invalidated so that
                // onPrepareOptionsMenu relabels the item. Example: in login mode a tap sets
                // loginMode to false, the title becomes sign-up and the password field takes
                // focus.
                allDayHolder.setLoginMode(!allDayHolder.loginMode);
                updateToolbarTitle();
                invalidateOptionsMenu();
                if (!getViewModel().mode.loginMode) {
                    getBinding().passwordField.requestFocus();
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The item is labelled with the mode it switches to: in login mode it offers sign-up,
        // otherwise login.
        menu.findItem(R.id.changeModeItem).setTitle(getString(getViewModel().mode.loginMode ? R.string.go_to_sign_up : R.string.go_to_login));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AuthRequest signInManager = getViewModel().getSignInManager();
        // Both the manager and its auth helper get the current activity on each resume, so after
        // the activity is recreated they refer to the new instance.
        signInManager.activity = this;
        signInManager.authHelper.activity = this;
    }

    public final void updateToolbarTitle() {
        // checkNotNull throws if getString returned null, before the toolbar is touched.
        String title = getString(getViewModel().mode.loginMode ? R.string.sign_in : R.string.sign_up);
        Intrinsics.checkNotNull(title);
        MaterialToolbar toolbar = getBinding().toolbarBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        setupToolbar(toolbar, true, true, title, true);
    }

    public final void showError(String str) {
        if (str != null) {
            // A null message hides the error text.
            getBinding().errorText.setVisibility(View.VISIBLE);
            getBinding().errorText.setText(str);
            return;
        }
        getBinding().errorText.setVisibility(View.GONE);
    }

    public final void setFieldsEnabled(boolean z) {
        getBinding().nameField.setEnabled(z);
        getBinding().emailField.setEnabled(z);
        getBinding().passwordField.setEnabled(z);
        getBinding().confirmPasswordField.setEnabled(z);
        getBinding().phoneField.setEnabled(z);
        // The progress bar is visible exactly while the fields are disabled: false locks all five
        // fields and shows it, and true unlocks them and hides it.
        getBinding().toolbarBinding.progressBar.setVisibility(z ? View.GONE : View.VISIBLE);
    }
}
