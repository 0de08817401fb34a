/*
 * Reads and writes the upload queue's SQLite tables through the writable database that
 * SchemaManager opens. Work either runs inside runInTransaction, which commits only if the
 * function returns without throwing, or reads a cursor that readCursor closes afterwards. A
 * destination is stored as a transport_contexts row keyed by backend name, numeric priority and
 * Base64-encoded extras; findContextId maps a TransportContext back to that row so loadEvents can
 * fetch its events. Drop counts are kept per log source and reason, and each one is added to
 * inside its own transaction.
 */
package com.zalranix.takewith;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/** Event store on SQLite for logged events waiting for upload (datatransport SQLiteEventStore). */
public final class SQLiteEventStore implements EventStore, ClientHealthMetricsStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");
    /** Lists the destinations that have events waiting. */
    public static final StoreFunction LOAD_ACTIVE_CONTEXTS = new StoreFunction() {
        @Override
        public Object apply(Object database) {
            ArrayList result = new ArrayList();
            // The join with events keeps only contexts that have at least one stored event, and
            // distinct collapses a context with many events into one row.
            Cursor cursor = ((SQLiteDatabase) database).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
            try {
                while (cursor.moveToNext()) {
                    // Column 3 is extras, stored as Base64 text; a SQL null stays a null array
                    // rather than an empty one, which is the case findContextId matches with "is
                    // null".
                    byte[] extras = cursor.isNull(3) ? null : Base64.decode(cursor.getString(3), 0);
                    // Column 1 is backend_name and column 2 the stored integer priority, turned
                    // back into its enum by PriorityMapper.
                    result.add(new TransportContext(cursor.getString(1), extras, PriorityMapper.valueOf(cursor.getInt(2))));
                }
            } finally {
                // The finally closes the cursor even when decoding or mapping throws.
                cursor.close();
            }
            return result;
        }
    };
    public final TimeSource wallClock;
    public final TimeSource clock;
    public final StoreConfig config;
    public final SchemaManager schemaManager;
    public final InstanceProvider sessionIdSupplier;

    public SQLiteEventStore(TimeSource wallClock, TimeSource clock, StoreConfig config, SchemaManager schemaManager, InstanceProvider sessionIdSupplier) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.sessionIdSupplier = sessionIdSupplier;
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper runs SchemaManager.onCreate on the first call that finds no database
        // file, so the tables exist before any query here.
        return schemaManager.getWritableDatabase();
    }

    public Object runInTransaction(StoreFunction function) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            // If the function throws, this line is skipped and endTransaction rolls back every
            // write the function made.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Hands the cursor to the function and closes it whether the function returns or throws, so
     * the function must not keep the cursor.
     */
    public static Object readCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Long findContextId(SQLiteDatabase database, TransportContext context) {
        // A context matches only when backend name, priority and extras all agree.
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList args = new ArrayList(Arrays.asList(context.backendName, String.valueOf(PriorityMapper.toValue(context.priority))));
        if (context.extras != null) {
            selection.append(" and extras = ?");
            // Encoded with the same Base64 flag that LOAD_ACTIVE_CONTEXTS decodes with, so the
            // stored text compares equal.
            args.add(Base64.encodeToString(context.extras, 0));
        } else {
            // SQL "=" never matches null, so a context without extras needs "is null" instead of a
            // bound argument.
            selection.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(), (String[]) args.toArray(new String[0]), null, null, null);
        try {
            // Returns null when no row matches; if several match, the first row read wins.
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds a SQL list from the events' ids, e.g. ids 3, 7 and 12 give "(3,7,12)"; an empty
     * iterable gives "()".
     */
    public static String toIdList(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = events.iterator();
        while (it.hasNext()) {
            sb.append(((PersistedEvent) it.next()).id);
            // The comma goes only between ids, so the list never ends in a trailing comma.
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }

    public ArrayList loadEvents(SQLiteDatabase database, TransportContext context, int limit) {
        ArrayList result = new ArrayList();
        Long contextId = findContextId(database, context);
        // An unknown context has no events, so an empty list comes back without querying the
        // events table.
        if (contextId == null) {
            return result;
        }
        // The last argument is the SQL LIMIT, so at most limit rows come back, in an order the
        // query does not fix.
        Cursor cursor = database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline", "product_id", "pseudonymous_id", "experiment_ids_clear_blob", "experiment_ids_encrypted_blob"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        // The result list and the context go to the dispatcher with the cursor; readCursor closes
        // the cursor once the dispatcher returns.
        readCursor(cursor, new ContinuationDispatcher(this, result, context, 6));
        return result;
    }

    public void recordLogEventDropped(long count, DropReason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        // One transaction keeps the existence check and the update or insert that follows it
        // together.
        database.beginTransaction();
        try {
            String[] args = {logSource, String.valueOf(reason.number)};
            Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
            try {
                // A row already exists for this source and reason, so its count grows, e.g. a
                // stored 5 plus a count of 3 gives 8.
                if (cursor.getCount() > 0) {
                    database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.number});
                } else {
                    // First drop for this pair: a new row starts at count.
                    ContentValues values = new ContentValues();
                    values.put("log_source", logSource);
                    values.put("reason", Integer.valueOf(reason.number));
                    values.put("events_dropped_count", Long.valueOf(count));
                    database.insert("log_event_dropped", null, values);
                }
            } finally {
                cursor.close();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
