/*
 * Static helpers used across screens. They build the date picker dialog with its arguments, check
 * whether any activity can take an intent, and create an unlocked coroutine Mutex. They also wire
 * widget clicks so that they pass through the provider's redirect broadcast.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.Date;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Statics shared by bindings, screens and the widget.
 */
public final class CalendarUtils3 {
    /**
     * Date picker for the start or end date; a null date lets the picker choose its default.
     */
    public static DueDateDialogFragment newDateDialog(DateType dateType, Date date, boolean allDay, boolean canSetAllDay) {
        DueDateDialogFragment dialog = new DueDateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("dateType", dateType);
        // The dialog gets all four values only through this Bundle, so the keys here are the names
        // it must read them back under.
        args.putLong("dueDateInMillis", date != null ? date.getTime() : 0L);
        args.putBoolean("allDay", allDay);
        args.putBoolean("canSetAllDay", canSetAllDay);
        dialog.setArguments(args);
        return dialog;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static Mutex createMutex() {
        // Passing false creates the mutex unlocked.
        return MutexKt.Mutex(false);
    }

    /**
     * Click of a widget view: the provider gets the redirect broadcast with the widget id and the
     * intent to start. Rows of the list fill in the list's template; other views get their own
     * broadcast.
     */
    public static void bindClickIntent(Context context, RemoteViews views, int viewId, int appWidgetId, boolean fillIn, Intent intent, Class<?> provider) {
        Intent redirect = new Intent();
        redirect.putExtra("appWidgetId", appWidgetId);
        // The target intent is flattened to a URI string so it can ride as a plain extra next to
        // the widget id.
        redirect.putExtra("intent_uri", intent.toUri(0));
        if (fillIn) {
            // List rows share one pending-intent template set on the list, so a row only supplies
            // extras to merge in and returns before any broadcast is built.
            views.setOnClickFillInIntent(viewId, redirect);
            return;
        }
        redirect.setClass(context, provider);
        redirect.setAction("com.zalranix.takewith.REDIRECT");
        // The current time cut to an int serves as the request code, so pending intents made by
        // separate calls stay apart. FLAG_UPDATE_CURRENT replaces the extras when an existing one
        // matches.
        views.setOnClickPendingIntent(viewId, android.app.PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), redirect, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_MUTABLE));
    }
}
