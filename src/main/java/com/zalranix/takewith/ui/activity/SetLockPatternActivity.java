/*
 * Lets the user draw an unlock pattern in one of three steps, chosen by a lock state passed in the
 * launching intent together with any pattern from the step before. onCreate copies these extras
 * into the view model and sets up the toolbar. It then shows the prompt for that step and installs
 * a pattern listener made for it. newIntent builds the intent with the same extra keys that
 * onCreate reads.
 */
package com.zalranix.takewith.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.ActivityViewModelSupplier;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.LockState;
import com.zalranix.takewith.PatternDetectedHandler;
import com.zalranix.takewith.PatternLockBinding;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SetLockPatternViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.NoWhenBranchMatchedException;
import io.reactivex.Completable;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class SetLockPatternActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SetLockPatternViewModel.class), new ActivityViewModelSupplier(this, 1), new ActivityViewModelSupplier(this, 0), new ActivityViewModelSupplier(this, 2));
    public final Lazy bindingLazy = LazyKt.lazy(new ActionDispatcher(this, 11));

    public final SetLockPatternViewModel getViewModel() {
        return (SetLockPatternViewModel) this.viewModelLazy.getValue();
    }

    public final PatternLockBinding getBinding() {
        Object value = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (PatternLockBinding) value;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These calls force the lazy binding and view model to be created before the extras are
        // copied in.
        getBinding();
        getBinding();
        getViewModel();
        SetLockPatternViewModel viewModel = getViewModel();
        BaseBundle extras = getIntent().getExtras();
        // Without extras, the view model keeps the state it already holds; if it holds none, the
        // lockState check below throws.
        if (extras != null) {
            // getInt yields 0 when the key is absent, so such an intent picks the state whose
            // value is 0, or NEW if none has it.
            int patternState = extras.getInt("patternState");
            // Look up the lock state by its stored value, defaulting to NEW.
            LockState state = null;
            for (LockState candidate : LockState.values()) {
                if (patternState == candidate.value) {
                    state = candidate;
                    break;
                }
            }
            viewModel.lockState = state == null ? LockState.NEW : state;
            // patternString is null when the extra is missing or was put as null.
            viewModel.patternString = extras.getString("patternString");
        }
        MaterialToolbar toolbar = getBinding().toolbarBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        setupToolbar(toolbar, true, true, getString(R.string.pattern_lock), true);
        LockState lockState = getViewModel().lockState;
        if (lockState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockState");
            throw null;
        }
        // The switch goes by declaration order (ordinal), while the lookup above went by the
        // stored value; each branch sets that step's prompt text and a listener created for that
        // step.
        switch (lockState.ordinal()) {
            case 2:
                getBinding().textView.setText(R.string.draw_saved_unlock_pattern);
                getBinding().patternView.setOnPatternDetectedListener(new PatternDetectedHandler(this, 2));
                break;
            case 1:
                getBinding().textView.setText(R.string.repeat_unlock_pattern);
                getBinding().patternView.setOnPatternDetectedListener(new PatternDetectedHandler(this, 1));
                break;
            case 0:
                getBinding().textView.setText(R.string.draw_new_unlock_pattern);
                getBinding().patternView.setOnPatternDetectedListener(new PatternDetectedHandler(this, 0));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Finishing does not consume the event: it is still handed to the superclass, whose result
        // is returned.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** Opens the screen at state; pattern is the one drawn in the step before, if any. */
    public static Intent newIntent(Context context, LockState state, String pattern) {
        Intent intent = new Intent(context, SetLockPatternActivity.class);
        // state must not be null, since its value is read here; a null pattern is allowed and
        // reads back as null through getString.
        intent.putExtra("patternState", state.value);
        intent.putExtra("patternString", pattern);
        return intent;
    }
}
