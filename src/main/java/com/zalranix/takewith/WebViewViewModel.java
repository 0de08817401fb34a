/*
 * ViewModel holding a title, a URL and an initialized flag, kept across configuration changes.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class WebViewViewModel extends ViewModel {
    public boolean initialized;
    public String title;
    public String url;
}
