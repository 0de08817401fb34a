/*
 * Abstract data binding base for the web view screen. Passing 1 to BaseViewHolder reserves one
 * observed field, which the implementation uses for the included toolbar binding.
 */
package com.zalranix.takewith;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Binding of activity_web_view: the included toolbar and the web view.
 */
public abstract class WebViewBinding extends BaseViewHolder {
    public final LinearLayout container;
    public final ToolbarIncludeBinding toolbarLayout;
    public final WebView webView;

    public WebViewBinding(DataBindingComponent component, View root, LinearLayout container, ToolbarIncludeBinding toolbarLayout, WebView webView) {
        super(root, 1, component);
        this.container = container;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
    }
}
