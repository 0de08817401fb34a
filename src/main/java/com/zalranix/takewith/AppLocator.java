/*
 * Static shortcuts over App's static instance and component, plus two single-thread executors, a
 * reveal-radius helper, an emoji font lookup and a circular hide animation. Each pair of accessors
 * returns the same field, so either name gives the same object. getPreferences dereferences
 * App.instance, so it throws NullPointerException if called before that field is set.
 */
package com.zalranix.takewith;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/** Static access to the running App, its preferences and its dependency graph. */
public final class AppLocator {
    /** File uploads and deletes run one after another off the main thread. */
    public static final Executor uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Deletes have their own executor, so they do not queue behind uploads. Each executor still
     * runs its own tasks one at a time, in the order they were submitted.
     */
    public static final Executor deleteExecutor = Executors.newSingleThreadExecutor();

    public static App getInstance() {
        return App.instance;
    }

    public static App getApp() {
        return App.instance;
    }

    public static Context appContext() {
        return App.instance;
    }

    public static Context getAppContext() {
        return App.instance;
    }

    public static AppComponent getComponent() {
        return App.appComponent;
    }

    public static AppComponent getAppComponent() {
        return App.appComponent;
    }

    public static SyncPreferences getPreferences() {
        return App.instance.preferenceManager;
    }

    /**
     * Joins tag and message before handing them to Logger. For example, tag "Sync" and message
     * "failed" give "Sync: failed".
     */
    public static void logError(Throwable throwable, String tag, String message) {
        Logger.logError(throwable, tag + ": " + message);
    }

    /** The radius that a circle centred at (cx, cy) needs to cover the whole view. */
    public static float getRevealRadius(View view, int cx, int cy) {
        // On each axis it takes the distance to the farther edge, so the circle reaches the
        // farthest corner. Example: a 100x60 view centred at (30, 20) gives dx 70 and dy 40, so
        // the radius is hypot(70, 40) ≈ 80.6.
        int dx = Math.max(cx, view.getWidth() - cx);
        int dy = Math.max(cy, view.getHeight() - cy);
        return (float) Math.hypot(dx, dy);
    }

    /**
     * The emoji config that loads its font from the system's emoji font provider: the first
     * provider of a system app that answers "androidx.content.action.LOAD_EMOJI_FONT". Null when
     * the device has none.
     */
    public static EmojiConfig createEmojiConfig(Context context) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra resolution data. The list can hold providers from any app, so
        // each entry is filtered below.
        java.util.List<android.content.pm.ResolveInfo> providers = packageManager.queryIntentContentProviders(
                new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (android.content.pm.ResolveInfo info : providers) {
            android.content.pm.ProviderInfo provider = info.providerInfo;
            // Skips any provider whose app lacks FLAG_SYSTEM, so a font provider from an ordinary
            // installed app is never chosen.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            // Collects the signing certificates of the provider's package. If the package reports
            // none, the list stays empty.
            java.util.List<byte[]> signatures = new java.util.ArrayList<>();
            try {
                android.content.pm.Signature[] signed = packageManager.getPackageInfo(provider.packageName,
                        android.content.pm.PackageManager.GET_SIGNATURES).signatures;
                if (signed != null) {
                    for (android.content.pm.Signature signature : signed) {
                        signatures.add(signature.toByteArray());
                    }
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // If the package cannot be found by the time of this lookup, that provider is
                // skipped and the next one is tried.
                continue;
            }
            // All of the package's signatures go in as a single certificate set, and the query
            // string names the font the provider is asked for.
            androidx.core.provider.FontRequest request = new androidx.core.provider.FontRequest(provider.authority,
                    provider.packageName, "emojicompat-emoji-font", java.util.Collections.singletonList(signatures));
            // Returns at the first provider that passes the checks, so any later system providers
            // are ignored.
            return new EmojiConfig(new FontMetadataLoader(context, request));
        }
        return null;
    }

    /** Shrinks view into the centre of anchor, hides it and then runs onHidden. */
    public static void animateHide(final View view, View anchor, final Function0 onHidden) {
        // anchor.getX() and getY() include translation, and the int cast drops the fraction before
        // half the width and height are added.
        int cx = (int) anchor.getX() + anchor.getWidth() / 2;
        int cy = (int) anchor.getY() + anchor.getHeight() / 2;
        // Animates from the full covering radius down to 0, so the view shrinks to a point at the
        // anchor's centre.
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, getRevealRadius(view, cx, cy), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is set to GONE only in onAnimationEnd. The reveal's clip is dropped
                // when it ends, so without this the view would show at full size again.
                view.setVisibility(View.GONE);
                // Runs after the view is already GONE, so onHidden always sees it hidden.
                onHidden.invoke();
            }
        });
        animator.start();
    }
}
