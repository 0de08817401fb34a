/*
 * Helpers for widget intents. One builds a data Uri unique to a widget id; the other routes a view
 * click to that widget's settings screen through CalendarUtils3.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.zalranix.takewith.ui.activity.settings.WidgetSettingsActivity;

/** Intents of the home screen widgets. */
public final class WidgetUtils {

    /**
     * Data that makes a widget's intent unique per widget id, so the system does not take the
     * pending intents of two widgets for the same one.
     */
    public static Uri buildWidgetUri(Intent intent, int appWidgetId) {
        // The intent is flattened to an intent: URI string, suffixed with ://widget/id/, and the
        // id is appended as a path segment, so widget 42 ends in /widget/id/42.
        return Uri.withAppendedPath(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME) + "://widget/id/"), String.valueOf(appWidgetId));
    }

    /** A click on viewId opens the settings of the widget appWidgetId. */
    public static void bindSettingsIntent(Context context, RemoteViews views, int viewId, int appWidgetId, Class<?> provider) {
        Intent settingsIntent = new Intent(context, WidgetSettingsActivity.class);
        settingsIntent.putExtra("appWidgetId", appWidgetId);
        CalendarUtils3.bindClickIntent(context, views, viewId, appWidgetId, false, settingsIntent, provider);
    }
}
