/*
 * Turns device calendar event instances within a date range into Task objects, and builds an
 * intent that opens one instance in a calendar app. queryCalendarTasks reads the selected calendar
 * ids and the show-events preference, checks both calendar permissions, then queries the
 * provider's Instances table and maps each row to a Task flagged as a calendar task. Exceptions
 * are sent to the crash logger rather than thrown, so callers get whatever list was built.
 */
package com.zalranix.takewith;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.model.calendar.CalendarEventInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

public final class CalendarTaskLoader {
    public final Context context;
    public final SyncPreferences preferences;
    public final CrashLogger crashReporter;

    public CalendarTaskLoader(Context context, SyncPreferences preferences, CrashLogger crashReporter) {
        this.context = context;
        this.preferences = preferences;
        this.crashReporter = crashReporter;
    }

    /**
     * Targets the event row by its id and adds the instance's begin and end times as extras, so
     * the viewer can show the times of this occurrence.
     */
    public static Intent createViewEventIntent(CalendarEventInstance eventInstance) {
        final Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventInstance.getEventId());
        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        intent.putExtra("beginTime", eventInstance.getBegin());
        intent.putExtra("endTime", eventInstance.getEnd());

        return intent;
    }

    public final ArrayList<Task> queryCalendarTasks(Date fromDate, Date toDate) {
        final Collection calendarIds = this.preferences.getSelectedCalendarIds();
        final boolean calendarTodos = this.preferences.preferences.getBoolean(this.preferences.showCalendarEventsPref, false);
        boolean calendarPermissionsFailed = !ToastUtils.hasPermission(this.context, "android.permission.READ_CALENDAR") || !ToastUtils.hasPermission(this.context, "android.permission.WRITE_CALENDAR");

        // All three conditions must hold; if any fails, a new empty list is returned and the
        // provider is not queried.
        if (calendarTodos && !calendarPermissionsFailed && !calendarIds.isEmpty()) {
            // Narrows the range by one millisecond on each side and appends it as begin/end to the
            // Instances URI, so from 1000 and to 5000 give "1001/4999".
            final long startMillis = DateUtils.toMillis(fromDate) + 1L;
            final long endMillis = DateUtils.toMillis(toDate) - 1L;
            final Uri uri = Uri.withAppendedPath(CalendarContract.Instances.CONTENT_URI, startMillis + "/" + endMillis);
            Intrinsics.checkNotNull(uri);

            final String[] projection = new String[]{"event_id", "title", "description", "begin", "end", "allDay", "displayColor"};
            // The ids go straight into the SQL text, so ids 3 and 7 give calendar_id IN (3,7); an
            // empty set was already excluded above.
            final String selection = "calendar_id IN (" + TextUtils.join(",", calendarIds) + ")";

            final ArrayList<Task> list = new ArrayList<>();
            try {
                final Cursor cursor = this.context.getContentResolver().query(uri, projection, selection, null, null);
                // The provider may return null, and then the empty list is returned.
                if (cursor == null) return list;
                try {
                    // First, collect all data before closing the cursor
                    while (cursor.moveToNext()) {
                        long eventId = CursorUtils.getLong(cursor, "event_id");
                        String title = CursorUtils.getString(cursor, "title");
                        String description = CursorUtils.getString(cursor, "description");
                        long begin = CursorUtils.getLong(cursor, "begin");
                        long end = CursorUtils.getLong(cursor, "end");
                        int allDay = CursorUtils.getInt(cursor, "allDay");
                        int displayColor = CursorUtils.getInt(cursor, "displayColor");

                        Task task = new Task(title);
                        // The task id is the event id, so repeated instances of one event share an
                        // id and differ only in their CalendarEventInstance.
                        task.setId(String.valueOf(eventId));
                        task.setCalendarTask(true);
                        task.setColor(displayColor);
                        task.setDescription(description);
                        task.setAllStartDateDay(allDay == 1);
                        task.setAllEndDateDay(allDay == 1);
                        task.setCalendarEventInstance(new CalendarEventInstance(eventId, begin, end));

                        // A zero begin leaves the task with no dates. The end is only applied when
                        // begin is set, and having both marks the task as having a duration.
                        if (begin != 0L) {
                            TimeZone.getDefault().getOffset(begin);
                            task.setStartDate(allDay == 1 ? DateUtils.toAllDayStart(new Date(begin)) : new Date(begin));
                            if (end != 0L) {
                                task.setEndDate(allDay == 1 ? DateUtils.toAllDayEnd(new Date(end)) : new Date(end));
                                task.setHasDuration(true);
                            }
                        }

                        list.add(task);
                    }
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        kotlin.io.CloseableKt.closeFinally(cursor, error);
                        throw rethrown;
                    }
                }
                // Runs only after a full pass; a failing close is reported, and the list is still
                // returned.
                try {
                    cursor.close();
                } catch (Exception e) {
                    crashReporter.report(e);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                crashReporter.report(e);
                e.printStackTrace();
            }

            return list;
        } else {
            return new ArrayList<>();
        }
    }
}
