/*
 * Shows the upgrade screen for one paid feature. newIntent puts the feature's id in the
 * paidFeature extra, and onCreate maps that id back to a Feature once per view model, falling back
 * to THEMES for an unknown id. onCreate then binds the activity and the feature into the layout
 * and sets up the toolbar and the insets. The view model's initialized flag keeps the lookup from
 * running again when the activity is recreated.
 */
package com.zalranix.takewith.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.ActivityFunction;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.Feature;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.PaidFeatureBinding;
import com.zalranix.takewith.PaidFeatureBindingImpl;
import com.zalranix.takewith.PaidFeatureViewModel;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.R;
import androidx.lifecycle.ViewModelLazy;

import java.util.Iterator;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class PaidFeatureActivity extends BaseActivity2 {
    public static final int DEFAULT_INDEX;
    /**
     * Created on first use and then cached; as a ViewModel it keeps initialized and feature across
     * recreation.
     */
    public final ViewModelLazy viewModel;
    public final Lazy bindingLazy;

    static {
        DEFAULT_INDEX = 0;
    }

    public PaidFeatureActivity() {
        ActivityViewModelProvider storeProvider = new ActivityViewModelProvider(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PaidFeatureViewModel.class), new ActivityViewModelProvider(this, 1), storeProvider, new ActivityViewModelProvider(this, 2));
        // The binding is built by ActivityFunction(this, 7) on the first getBinding.
        bindingLazy = LazyKt.lazy(new ActivityFunction(this, 7));
    }

    /** Opens the screen for feature; onCreate reads its id from the "paidFeature" extra. */
    public static Intent newIntent(Context context, Feature feature) {
        Intent intent = new Intent(context, PaidFeatureActivity.class);
        intent.putExtra("paidFeature", feature.id);
        return intent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!((PaidFeatureViewModel) this.viewModel.getValue()).initialized) {
            PaidFeatureViewModel viewModel = (PaidFeatureViewModel) this.viewModel.getValue();
            Bundle extras = getIntent().getExtras();
            // Set before the lookup, so the extra is read only once per view model, even when
            // extras are missing.
            viewModel.initialized = true;
            if (extras != null) {
                // A missing extra reads as 0 and picks the first feature whose id is 0, if there
                // is one.
                int paidFeatureId = extras.getInt("paidFeature");
                Iterator it = Feature.FEATURES.iterator();
                Object candidate;
                // Walks Feature.FEATURES in order and stops at the first matching id; running off
                // the end leaves candidate null.
                do {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                } while (paidFeatureId != ((Feature) candidate).id);
                Feature feature = (Feature) candidate;
                if (feature == null) {
                    // Unknown ids fall back to THEMES, so feature is always set whenever extras
                    // exist.
                    feature = Feature.THEMES;
                }
                viewModel.feature = feature;
            }
        }
        // Gives the layout this activity, then marks the binding dirty and asks for a rebind so
        // the value is applied.
        PaidFeatureBindingImpl activityBinding = (PaidFeatureBindingImpl) getBinding();
        activityBinding.activity = this;
        synchronized (activityBinding) {
            activityBinding.dirtyFlags |= 2L;
        }
        activityBinding.notifyPropertyChanged(5);
        activityBinding.requestRebind();
        getBinding();
        this.viewModel.getValue();
        PaidFeatureBinding featureBinding = getBinding();
        Feature feature = ((PaidFeatureViewModel) this.viewModel.getValue()).feature;
        // Without extras nothing sets feature, and if the view model holds none, this check ends
        // in a throw.
        if (feature == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feature");
            throw null;
        }
        PaidFeatureBindingImpl featureBindingImpl = (PaidFeatureBindingImpl) featureBinding;
        featureBindingImpl.feature = feature;
        synchronized (featureBindingImpl) {
            featureBindingImpl.dirtyFlags |= 8L;
        }
        featureBindingImpl.notifyPropertyChanged(7);
        featureBindingImpl.requestRebind();
        MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // The upgrade_to_pro text becomes the title; the boolean flags go to the inherited
        // setupToolbar.
        this.setupToolbar(toolbar, true, true, getString(R.string.upgrade_to_pro), true);
        LinearLayout container = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(container, "container");
        EdgeToEdge.applyInsets(container);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home finishes the screen, and the item is still passed to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final PaidFeatureBinding getBinding() {
        Object value = this.bindingLazy.getValue();
        // Every caller goes through getBinding, so all of them share the one lazily built binding.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (PaidFeatureBinding) value;
    }
}
