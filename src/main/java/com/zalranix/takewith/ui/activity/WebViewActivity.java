/*
 * Displays a web page in a WebView, taking the page title and URL from the launching intent's
 * "title" and "url" extras. The extras are copied into the view model only once, guarded by its
 * initialized flag, so a recreated activity reuses the stored values. onCreate puts the title on
 * the toolbar, enables JavaScript, clears the cache and history, and loads the URL. onDestroy
 * removes the WebView's children and destroys it before the activity itself is destroyed.
 */
package com.zalranix.takewith.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.ToolbarActivity;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.WebViewBinding;
import com.zalranix.takewith.WebViewViewModel;
import com.zalranix.takewith.ActivityViewModelProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class WebViewActivity extends ToolbarActivity {
    public static final int DEFAULT_FLAG = 0;
    public final ViewModelLazy viewModel;
    public final Lazy binding;

    public WebViewActivity() {
        ActivityViewModelProvider factoryProducer = new ActivityViewModelProvider(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WebViewViewModel.class), new ActivityViewModelProvider(this, 1), factoryProducer, new ActivityViewModelProvider(this, 2));
        this.binding = LazyKt.lazy(new ActionDispatcher(this, 23));
    }

    public final WebViewBinding getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (WebViewBinding) value;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelLazy viewModelLazy = this.viewModel;
        // Extras are read only when the view model is new. Missing keys become empty strings, and
        // with no extras bundle the title and URL keep the view model's own values.
        if (!((WebViewViewModel) viewModelLazy.getValue()).initialized) {
            WebViewViewModel viewModel = (WebViewViewModel) viewModelLazy.getValue();
            BaseBundle arguments = getIntent().getExtras();
            viewModel.initialized = true;
            if (arguments != null) {
                String string = arguments.getString("title", "");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                viewModel.title = string;
                String string2 = arguments.getString("url", "");
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                viewModel.url = string2;
            }
        }
        // These calls discard their results and only force the lazy binding and view model to be
        // created.
        getBinding();
        getBinding();
        viewModelLazy.getValue();
        MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        setupToolbar(toolbar, true, true, ((WebViewViewModel) viewModelLazy.getValue()).title, true);
        LinearLayout container = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(container, "container");
        EdgeToEdge.applyInsets(container);
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The cache and history are wiped on every onCreate, so each creation loads the page
        // without earlier cached content or back-navigation entries.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearHistory();
        getBinding().webView.loadUrl(((WebViewViewModel) viewModelLazy.getValue()).url);
    }

    @Override
    public final void onDestroy() {
        // Child views are removed before destroy, and both steps run before super.onDestroy while
        // the binding is still usable.
        getBinding().webView.removeAllViews();
        getBinding().webView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's home button closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
