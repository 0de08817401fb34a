/*
 * Kotlin no-argument function that opens one of two web pages from the stored activity. It builds
 * an intent through EnumUtils.createWebIntent from a title taken from a string resource and a
 * fixed address, then starts that intent. kind 0 opens the privacy policy; any other value opens
 * the terms of use.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.WebViewActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWebPageAction implements Function0 {
    public final int kind;
    public final Activity activity;

    public OpenWebPageAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Activity context = this.activity;
        // Only 0 is tested, so every other kind, negative values included, takes the terms of use
        // branch.
        switch (i) {
            case 0:
                int extraTitle = WebViewActivity.EXTRA_TITLE;
                Intrinsics.checkNotNullParameter(context, "context");
                String string = context.getString(R.string.privacy_policy);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Intent intentCreateWebIntent = EnumUtils.createWebIntent(context, string, "https://docs-site.example/about/privacy.html");
                // startActivity is called on the stored activity, so the page opens from that
                // activity rather than from an application context.
                context.startActivity(intentCreateWebIntent);
                break;
            default:
                int extraTitle2 = WebViewActivity.EXTRA_TITLE;
                Intrinsics.checkNotNullParameter(context, "context");
                String string2 = context.getString(R.string.terms_of_use);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                Intent intentCreateWebIntent2 = EnumUtils.createWebIntent(context, string2, "https://docs-site.example/about/terms_of_use.html");
                context.startActivity(intentCreateWebIntent2);
                break;
        }
        // Every branch returns Unit, the value Kotlin callers of a Function0 receive.
        return unit;
    }
}
