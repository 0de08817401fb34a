/*
 * Runs a prepared Room query against the DAO's database and maps only the first cursor row to an
 * entity, reading every column by name. Later rows are ignored, and the cursor is closed on every
 * path, including when mapping throws.
 */
package com.zalranix.takewith;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Widget;
import java.util.concurrent.Callable;

/**
 * Runs a one-row query: kind 0 on the DoneStateDao gives the DoneState, kind 2 on the WidgetDao
 * the Widget; null when no row matches.
 */
public final class RoomQueryRunner implements Callable {
    public final int kind;
    public final Object dao;
    public final RoomSQLiteQuery query;

    public RoomQueryRunner(int kind, Object dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // The query is released at finalize rather than after call, so one runner can execute it
        // many times.
        this.query.release();
    }

    @Override
    public final Object call() {
        // Every non-zero kind takes the widget branch, so kind and DAO must agree: kind 2 with a
        // WidgetDao reads a Widget, while kind 0 with a WidgetDao fails this cast.
        RoomDatabase database = kind == 0 ? ((DoneStateDao) dao).database : ((WidgetDao) dao).database;
        // false asks DBUtil.query for the live cursor rather than a copy held in memory.
        Cursor cursor = DBUtil.query(database, this.query, false);
        try {
            // No row gives null; RoomObservables.createSingle would turn that into
            // EmptyResultSetException, and createFlowable would skip it.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return kind == 0 ? readDoneState(cursor) : readWidget(cursor);
        } finally {
            cursor.close();
        }
    }

    private static DoneState readDoneState(Cursor cursor) {
        DoneState state = new DoneState();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // query must select every column read here.
        state.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "stateId")));
        state.setTaskId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "taskId")));
        state.setSubTaskId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "doneSubTaskId")));
        state.setDoneUserId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "doneUserId")));
        state.stateDate = DateConverter.fromTimestamp(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "stateDateTimestamp")));
        int doneDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doneDateTimestamp");
        // doneDate may be NULL: isNull is checked first, and null goes to the converter instead of
        // a number.
        state.setDoneDate(DateConverter.fromTimestamp(cursor.isNull(doneDateIndex) ? null : cursor.getLong(doneDateIndex)));
        // Flags are stored as integers; any non-zero value reads as true.
        state.setComplete(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isComplete")) != 0);
        state.setSynced(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "doneStateSynced")) != 0);
        state.setDeleted(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "doneStateDeleted")) != 0);
        state.setUpdateTimestamp(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "doneStateUpdateTimestamp")));
        return state;
    }

    /** The widget of the cursor's current row; the stored type is always the task list. */
    public static Widget readWidget(Cursor cursor) {
        Widget widget = new Widget();
        widget.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "widgetId")));
        widget.setOwnerId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ownerId")));
        widget.setSystemId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "systemId")));
        widget.setType(WidgetType.TASK_LIST);
        // The stored id is compared with every WidgetDataType: no match leaves the data type the
        // new Widget had, and if two constants shared an id the last would win.
        int dataTypeId = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "dataType"));
        for (WidgetDataType dataType : WidgetDataType.values()) {
            if (dataType.id == dataTypeId) {
                widget.setDataType(dataType);
            }
        }
        widget.setDataValue(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "dataValue")));
        widget.setThemeStyle(ThemeStyle.fromId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "themeStyle"))));
        widget.setTransparent(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "transparent")));
        // Font size is matched by size in the same way; a stored value with no matching FontSize
        // leaves the field as constructed.
        int fontSize = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fontSize"));
        for (FontSize size : FontSize.values()) {
            if (size.size == fontSize) {
                widget.setFontSize(size);
            }
        }
        widget.setShowFinished(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "showFinished")) != 0);
        widget.setShowDetails(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "showDetails")) != 0);
        widget.setSynced(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "widgetSynced")) != 0);
        widget.setDeleted(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "widgetDeleted")) != 0);
        widget.setUpdateTimestamp(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "widgetUpdateTimestamp")));
        return widget;
    }
}
