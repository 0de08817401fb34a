package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.WebViewActivity;

/** Intents shared by several screens. */
public final class EnumUtils {

    /** Opens url in the app's web view screen under the given title. */
    public static Intent createWebIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }
}
