/*
 * Each instance carries three untyped slots and an int selector, and each interface method casts
 * those slots to the types it needs, so an instance is only usable in the role it was built for.
 * storeEvent logs the event, runs an inner instance with selector 5 inside the store's transaction
 * to write it, then asks the scheduler to deliver for that context. apply with selector 5 inserts
 * an event, splitting large payloads into chunk rows; selector 6 rebuilds events from a cursor;
 * any other selector builds session metrics from stored drop records. subscribe resolves a widget
 * label, onProductDetails launches a purchase flow, and the two then overloads forward task
 * outcomes and persist a messaging token.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryWithParent;
import com.zalranix.takewith.ui.activity.UpgradeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ContinuationDispatcher implements EventStoreAction, SuccessContinuation, Continuation, StoreFunction,
        ProductDetailsListener, io.reactivex.SingleOnSubscribe {
    /**
     * Read only by apply to pick its branch (5 insert, 6 read, anything else metrics); every other
     * method ignores it.
     */
    public final int kind;
    /**
     * What the three slots hold depends on the method used: for example the store context,
     * transport context and event for storeEvent, or the widget type, raw value and repository for
     * subscribe.
     */
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    public ContinuationDispatcher(Object primary, Object secondary, Object extra, int i) {
        super();
        this.kind = i;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * The log tag is built as "TRuntime.SQLiteEventStore" and level 3 is DEBUG, so the message is
     * formatted only when debug logging is enabled for that tag. Scheduling runs even when the
     * insert returns -1 because the store is full.
     */
    public Object storeEvent() {
        StoreContext store = (StoreContext) this.primary;
        TransportContext context = (TransportContext) this.secondary;
        EventRecord event = (EventRecord) this.extra;
        SQLiteEventStore sq = (SQLiteEventStore) store.store;
        DeliveryPriority priority = context.priority;
        String transportName = event.transportName;
        String backendName = context.backendName;
        String tag = "TRuntime.".concat("SQLiteEventStore");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination "
                    + backendName);
        }
        // The slots are ordered store, event, context to match the selector-5 branch of apply,
        // which casts its argument to SQLiteDatabase, so this relies on the transaction runner
        // passing the database to apply.
        long insertedRowId = (Long) sq.runInTransaction(
                new ContinuationDispatcher(sq, event, context, 5));
        ((TransportScheduler) store.scheduler).schedule(context, 1, false);
        return null;
    }

    @Override
    public Object apply(Object o) {
        int i = this.kind;
        DropReason cacheFull = DropReason.CACHE_FULL;
        Object secondary = this.secondary;
        Object extra = this.extra;
        SQLiteEventStore store = (SQLiteEventStore) this.primary;
        switch (i) {
            case 5: {
                EventRecord event = (EventRecord) secondary;
                EventPayload eventPayload = event.payload;
                String transportName = event.transportName;
                TransportContext context = (TransportContext) extra;
                SQLiteDatabase database = (SQLiteDatabase) o;
                Long retVal;
                // Current file size is page_count times page_size, for example 100 pages of 4096
                // bytes gives 409600. At or above maxStorageBytes, one CACHE_FULL drop is recorded
                // for this transport name and -1 is returned without writing any row.
                long pageCount =
                        store.getDatabase().compileStatement("PRAGMA page_count").
                                simpleQueryForLong();
                long pageSize =
                        store.getDatabase().compileStatement("PRAGMA page_size").
                                simpleQueryForLong();
                long page = pageCount * pageSize;
                StoreConfig storeConfig = store.config;
                long maxByteSize = storeConfig.maxStorageBytes;
                if (page >= maxByteSize) {
                    store.
                            recordLogEventDropped(1L, cacheFull,
                                    transportName);
                    retVal = -1L;
                } else {
                    long contextId;
                    // An existing transport_contexts row is reused. Otherwise a new one is
                    // inserted with next_request_ms 0 and the extras Base64-encoded with flag 0
                    // (DEFAULT); extras are omitted when null.
                    Long hasOne =
                            SQLiteEventStore.findContextId(database, context);
                    if (hasOne != null) {
                        contextId = hasOne;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", context.backendName);
                        contentValues.put("priority", PriorityMapper.toValue(context.priority));
                        contentValues.put("next_request_ms", 0);
                        byte[] contextExtras = context.extras;
                        if (contextExtras != null) {
                            contentValues.
                                    put("extras",
                                            Base64.encodeToString(contextExtras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contentValues);
                    }
                    int maxBlobByteSize = storeConfig.chunkSize;
                    byte[] bytes = eventPayload.bytes;
                    // A payload no longer than chunkSize is stored inline in the event row. A
                    // larger one leaves an empty payload column and is written to event_payloads
                    // below.
                    boolean makeSimple = bytes.length <= maxBlobByteSize;
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", contextId);
                    contentValues2.put("transport_name", transportName);
                    contentValues2.put("timestamp_ms", event.timestampMs);
                    contentValues2.put("uptime_ms", event.uptimeMs);
                    contentValues2.put("payload_encoding", eventPayload.encoding.name);
                    contentValues2.put("code", event.code);
                    contentValues2.put("num_attempts", 0);
                    contentValues2.put("inline", makeSimple);
                    contentValues2.put("payload", makeSimple ? bytes : new byte[0]);
                    contentValues2.put("product_id", event.productId);
                    contentValues2.put("pseudonymous_id", event.pseudonymousId);
                    contentValues2.put("experiment_ids_clear_blob", event.experimentIdsClearBlob);
                    contentValues2.put("experiment_ids_encrypted_blob", event.experimentIdsEncryptedBlob);
                    long eventId = database.insert("events", null, contentValues2);
                    if (!makeSimple) {
                        // Payloads larger than one row are stored in numbered chunks
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobByteSize);

                        // Sequence numbers start at 1. For example 2500 bytes with a chunk size of
                        // 1000 gives ceil(2.5) = 3 chunks covering [0,1000), [1000,2000) and
                        // [2000,2500); the last is cut short by Math.min. Selector 6 reads chunks
                        // back ordered by sequence_num.
                        for (int sequenceNum = 1; sequenceNum <= chunkCount; ++sequenceNum) {
                            byte[] chunk =
                                    Arrays.copyOfRange(bytes, (sequenceNum - 1) * maxBlobByteSize,
                                            Math.min(sequenceNum * maxBlobByteSize, bytes.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", eventId);
                            contentValues3.put("sequence_num", sequenceNum);
                            contentValues3.put("bytes", chunk);
                            database.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes one event_metadata row tied to the new event id;
                    // values are cast to String.
                    Map eventExtras = Collections.unmodifiableMap(event.
                            metadata);
                    Set keys = eventExtras.entrySet();
                    Iterator iterator1 = keys.iterator();

                    while (iterator1.hasNext()) {
                        Map.Entry elem4 = (Map.Entry) iterator1.next();
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", eventId);
                        contentValues4.put("name", (String) elem4.getKey());
                        contentValues4.put("value", (String) elem4.getValue());
                        database.insert("event_metadata", null, contentValues4);
                    }
                    // The new event row id is returned; runInTransaction hands it back to
                    // storeEvent.
                    retVal = eventId;
                }
                return retVal;
            }
            // The secondary slot is the output list and extra is the context given to every
            // rebuilt event. Column positions are fixed: 0 id, 1 transport name, 2 timestamp, 3
            // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9
            // pseudonymous id, 10 and 11 experiment blobs. The query that made the cursor must
            // select columns in that order.
            case 6: {
                ArrayList result = (ArrayList) secondary;
                TransportContext context = (TransportContext) extra;
                Cursor cursor = (Cursor) o;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventRecordFiller filler = new EventRecordFiller();
                    HashMap hashMap = new HashMap();
                    filler.metadata = hashMap;
                    {
                        String transportName = cursor.getString(1);
                        // A null transport name throws and stops the loop, so rows after it are
                        // not added, while rows already added stay in the list.
                        if (transportName == null) {
                            throw new NullPointerException(
                                    "Null transportName");
                        } else {
                            filler.transportName = transportName;
                        }
                    }
                    filler.eventTimeMs = cursor.getLong(2);
                    filler.uptimeMs = cursor.getLong(3);

                    if (inline) {
                        String pEnc = cursor.getString(4);
                        // A null encoding column falls back to SQLiteEventStore.DEFAULT_ENCODING;
                        // the non-inline branch does the same.
                        PayloadEncoding encoding =
                                (pEnc == null) ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(pEnc);
                        byte[] bytes = cursor.getBlob(5);
                        filler.payload = new EventPayload(encoding, bytes);
                    } else {
                        String pEnc = cursor.getString(4);
                        PayloadEncoding encoding =
                                (pEnc == null) ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(pEnc);
                        // Chunks are read in sequence_num order, then joined in two passes: the
                        // first sums their lengths and the second copies them end to end. For
                        // example chunks of 1000, 1000 and 500 bytes give a 2500-byte array filled
                        // at offsets 0, 1000 and 2000. With no chunk rows the payload is an empty
                        // array.
                        Cursor payloadCursor =
                                store.getDatabase().query("event_payloads",
                                        new String[]{"bytes"}, "event_id = ?",
                                        new String[]{String.valueOf(id)}, null, null, "sequence_num");

                        byte[] payloadBytes;
                        try {
                            List<byte[]> chunks = new ArrayList();

                            int totalLen = 0;
                            while (payloadCursor.moveToNext()) {
                                byte[] chunk = payloadCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLen += chunk.length;
                            }

                            int offset = 0;
                            payloadBytes = new byte[totalLen];

                            for (int c = 0; c < chunks.size(); ++c) {
                                byte[] chunk = (byte[]) chunks.get(c);
                                System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading a blob throws.
                            payloadCursor.close();
                        }
                        filler.payload = new EventPayload(encoding, payloadBytes);
                    }

                    // Nullable columns are checked with isNull, so a null column leaves that field
                    // unset on the filler instead of reading 0 or null into it.
                    if (!cursor.isNull(6)) {
                        int code = cursor.getInt(6);
                        filler.code = code;
                    }
                    if (!cursor.isNull(8)) {
                        int pId = cursor.getInt(8);
                        filler.productId = pId;
                    }
                    if (!cursor.isNull(9)) {
                        String pgId = cursor.getString(9);
                        filler.pseudonymousId = pgId;
                    }
                    if (!cursor.isNull(10)) {
                        byte[] ecBl = cursor.getBlob(10);
                        filler.experimentIdsClearBlob = ecBl;
                    }

                    if (!cursor.isNull(11)) {
                        byte[] ecBl = cursor.getBlob(11);
                        filler.experimentIdsEncryptedBlob = ecBl;
                    }
                    EventRecord event = filler.build();
                    // Each event is wrapped with its row id and the shared context before being
                    // appended to the caller's list; the method itself returns null.
                    result.add(new PersistedEvent(id, context, event));
                }
                return null;
            }
            // The secondary slot is a map from transport name to event list, filled here, and
            // extra is the metrics state whose group list and fields are written. Cursor column 0
            // is the transport name, 1 the numeric reason and 2 the long value given to each
            // LogEvent.
            default: {
                HashMap hm = (HashMap) secondary;
                MetricsState state = (MetricsState) extra;
                ArrayList groups = (ArrayList) state.logEventGroups;
                Cursor stateCursor = (Cursor) o;

                while (stateCursor.moveToNext()) {
                    String transportName = stateCursor.getString(0);
                    int intReason = stateCursor.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    // Codes 1 to 6 map to named reasons and 0 stays REASON_UNKNOWN. Any other
                    // code, for example 9, is logged through UserSession.logInvalidReason and also
                    // treated as REASON_UNKNOWN.
                    switch (intReason) {
                        case 0:
                            break;
                        case 1:
                            reason = DropReason.MESSAGE_TOO_OLD;
                            break;
                        case 2:
                            reason = cacheFull;
                            break;
                        case 3:
                            reason = DropReason.PAYLOAD_TOO_BIG;
                            break;
                        case 4:
                            reason = DropReason.MAX_RETRIES_REACHED;
                            break;
                        case 5:
                            reason = DropReason.INVALID_PAYLOD;
                            break;
                        case 6:
                            reason = DropReason.SERVER_ERROR;
                            break;
                        default:
                            UserSession.logInvalidReason(intReason, "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                    }
                    long indexId = stateCursor.getLong(2);
                    // The list for a transport is created the first time its name is seen, so rows
                    // for the same name collect in cursor order.
                    if (!hm.containsKey(transportName)) {
                        hm.put(transportName, new ArrayList());
                    }
                    ((List) hm.get(transportName)).add(new LogEvent(indexId, reason));
                }

                // One group is appended per transport name. HashMap iteration order is
                // unspecified, so group order is not tied to cursor order.
                Set entries1 = hm.entrySet();
                Iterator iterator2 = entries1.iterator();
                while (iterator2.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator2.next();
                    int defaultCount = LogEventGroup.DEFAULT_COUNT;
                    ArrayList idList = new ArrayList();
                    String name = (String) entry.getKey();
                    List events = Collections.unmodifiableList((List) entry.getValue());
                    groups.add(new LogEventGroup(name, events));
                }

                // The window runs from the stored last_metrics_upload_ms to the wall clock's now.
                // It is read in its own transaction from the first row of global_log_event_state.
                long now = store.wallClock.currentTimeMillis();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                TimeRange timeRange;
                try {
                    Cursor uploadCursor = database.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            new String[0]);
                    try {
                        uploadCursor.moveToNext();
                        long lastUploadMs = uploadCursor.getLong(0);
                        timeRange = new TimeRange(lastUploadMs, now);
                    } finally {
                        uploadCursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                state.timeRange = timeRange;
                // Used bytes come from the same page arithmetic as selector 5, but the limit is
                // StoreConfig.DEFAULT.maxStorageBytes, not the store's own config.
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").
                        simpleQueryForLong();
                long pageSize = store.getDatabase().compileStatement("PRAGMA page_size").
                        simpleQueryForLong();
                long bytes = pageCount * pageSize;
                long max = StoreConfig.DEFAULT.maxStorageBytes;
                StoreStats stats = new StoreStats(bytes, max);
                state.storeStats = new StoreStatsHolder(stats);
                // The session id comes from the store's supplier. The returned SessionState gets
                // an unmodifiable view of the groups together with the range, stats and id just
                // set on the state.
                String id = (String) store.sessionIdSupplier.get();
                state.sessionId = id;
                return new SessionState((TimeRange) state.timeRange,
                        Collections.unmodifiableList(groups),
                        (StoreStatsHolder) state.storeStats,
                        (String) state.sessionId);
            }
        }
    }

    /**
     * Ordinals 0, 1, 2 and 4 emit widgetDataType.getValue() directly. Ordinal 3 looks up a
     * category name by id and ordinal 5 maps a numeric priority. Any other ordinal throws
     * NoWhenBranchMatchedException. For 3 and 5 a null value ends in onError with a bare
     * Throwable.
     */
    public void subscribe(final io.reactivex.SingleEmitter singleCallback) {
        WidgetDataType widgetDataType = (WidgetDataType) this.primary;
        String value = (String) this.secondary;
        WidgetRepository widgetRepository = (WidgetRepository) this.extra;
        int ordinal = widgetDataType.ordinal();
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            if (ordinal == 3) {
                if (value != null) {
                    CategoryDao categoryDao = widgetRepository.categoryDao;
                    // Fetches one category by id, joining only order and parent rows whose deleted
                    // flag is 0, so a deleted link yields null order or parent columns.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT category.*, category_order.categoryOrderId, category_parent.categoryParentId FROM category LEFT OUTER JOIN category_order ON (category_order.categoryId = category.categoryId AND category_order.categoryOrderDeleted = 0) LEFT OUTER JOIN category_parent ON (category_parent.categoryId = category.categoryId AND category_parent.categoryParentDeleted = 0) WHERE category.categoryId = ? LIMIT 1", 1);
                    query.bindString(1, value);
                    RoomDatabase database = categoryDao.database;
                    // This path must run off the main thread, because Room asserts that before the
                    // query.
                    database.assertNotMainThread();
                    database.beginTransaction();
                    CategoryWithParent categoryWithParent = null;
                    try {
                        Cursor cursor = DBUtil.query(database, query, true);
                        try {
                            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryOwnerId");
                            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
                            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryColor");
                            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryTypeId");
                            int tasksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tasksCount");
                            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryDeleted");
                            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                    "categoryUpdateTimestamp");
                            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categorySynced");
                            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryOrderId");
                            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryParentId");
                            // The first pass collects each distinct non-null parent id as a key
                            // with an empty list, and the map goes to fillCategoriesMap. The
                            // cursor is then rewound before the row itself is read.
                            ArrayMap parents = new ArrayMap(0);
                            while (cursor.moveToNext()) {
                                String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                                if (parentId != null && !parents.containsKey(parentId)) {
                                    parents.put(parentId, new ArrayList<>());
                                }
                            }
                            cursor.moveToPosition(-1);
                            categoryDao.fillCategoriesMap(parents);
                            // Only the first row is used. With no row, categoryWithParent stays
                            // null and the no-category name is emitted below.
                            if (cursor.moveToFirst()) {
                                Category category = new Category();
                                category.setId(cursor.getString(idIndex));
                                category.setOwnerId(cursor.getInt(ownerIdIndex));
                                category.setName(cursor.getString(nameIndex));
                                category.setColor(cursor.getInt(colorIndex));
                                int typeId = cursor.getInt(typeIdIndex);
                                category.setCategoryType(CategoryHolder.fromId(typeId));
                                category.setTasksCount(cursor.getInt(tasksCountIndex));
                                category.setDeleted(cursor.getInt(deletedIndex) != 0);
                                category.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                                category.setSynced(cursor.getInt(syncedIndex) != 0);
                                category.setOrderId(cursor.getInt(orderIdIndex));
                                category.setParentId(cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex));
                                String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                                // A category without a parent gets a fresh empty list rather than
                                // a map lookup.
                                ArrayList list = parentId != null ? (ArrayList) parents.get(parentId) : new ArrayList<>();
                                categoryWithParent = new CategoryWithParent();
                                categoryWithParent.category = category;
                                categoryWithParent.setParent(list);
                            }
                            // The transaction is marked successful only if reading finishes
                            // without throwing. The cursor is closed and the query released in
                            // finally either way.
                            database.setTransactionSuccessful();
                        } finally {
                            cursor.close();
                            query.release();
                        }
                    } finally {
                        database.endTransaction();
                    }
                    if (categoryWithParent != null) {
                        singleCallback.onSuccess(categoryWithParent.getCategory().getName());
                        return;
                    }
                    singleCallback.onSuccess(Category.Companion.createNoCategory().getName());
                    return;
                }
                singleCallback.onError(new Throwable());
                return;
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    throw new NoWhenBranchMatchedException();
                }
                if (value != null) {
                    TaskPriorityCompanion priorityCompanion = TaskPriority.Companion;
                    // The value is parsed as a decimal int, so a non-numeric string makes parseInt
                    // throw a NumberFormatException instead of reaching onSuccess or onError.
                    singleCallback.onSuccess(TaskPriorityCompanion.fromValue(Integer.parseInt(value)).getValue());
                    return;
                }
                singleCallback.onError(new Throwable());
                return;
            }
        }
        singleCallback.onSuccess(widgetDataType.getValue());
    }

    @Override
    public void onProductDetails(BillingResult billingResult, CalendarEventIndex list) {
        BillingManager billingManager = (BillingManager) this.primary;
        ArrayList listeners = billingManager.listeners;
        Activity activity = (Activity) this.secondary;
        ProductRequest pr = (ProductRequest) this.extra;
        List productDetailsList;
        List unfetchedProductList;
        Intrinsics.checkParameterNotNull(billingResult, "billingResult");
        productDetailsList = (List) list.first;
        Intrinsics.checkValueNotNull(productDetailsList, "getProductDetailsList(...)");
        unfetchedProductList = (List) list.second;
        Intrinsics.checkValueNotNull(unfetchedProductList, "getUnfetchedProductList(...)");
        if (!unfetchedProductList.isEmpty()) {
            MissingProduct unfetchedProduct = null;
            // Only an unfetched entry whose productId equals the requested one stops the flow;
            // other unfetched products are ignored.
            for (Iterator it = unfetchedProductList.iterator(); it.hasNext(); ) {
                MissingProduct candidate = (MissingProduct) it.next();
                if (Intrinsics.areEqual(candidate.productId, pr.productId)) {
                    unfetchedProduct = candidate;
                    break;
                }
            }
            if (unfetchedProduct != null) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((UpgradeActivity) (PurchaseListener) it.next()).showPurchaseError();
                }
                return;
            }
        }
        if (!productDetailsList.isEmpty()) {
            // Only the first returned product details are used to build the purchase parameters.
            ProductInfo productDetails = (ProductInfo) CollectionUtils.first(productDetailsList);
            CalendarEventIndex newBuilder = new CalendarEventIndex(3, false);
            newBuilder.first = productDetails;
            // A one-time offer token is copied when both the offer details and the token are
            // non-null.
            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                productDetails.getOneTimePurchaseOfferDetails().getClass();
                String offerToken = productDetails.getOneTimePurchaseOfferDetails().offerToken;
                if (offerToken != null) {
                    newBuilder.second = offerToken;
                }
            }
            // Subscription requests take the token of the first subscription offer, which replaces
            // any one-time token. A missing offer list or a null offer or token becomes "" and
            // throws IllegalArgumentException.
            if (pr instanceof SubscriptionRequest) {
                List subscriptionOfferDetails = productDetails.subscriptionOfferDetails;
                String offerToken;
                if (subscriptionOfferDetails == null) {
                    offerToken = "";
                } else {
                    SubscriptionOffer subscriptionOffer = (SubscriptionOffer) subscriptionOfferDetails.get(0);
                    if (subscriptionOffer == null || (offerToken = subscriptionOffer.offerToken) == null) {
                        offerToken = "";
                    }
                }
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                newBuilder.second = offerToken;
            }
            zzbj.zzc((ProductInfo) newBuilder.first, "ProductDetails is required for constructing ProductDetailsParams.");

            ProductParams productParams = new ProductParams(newBuilder);

            List<ProductParams> paramsList = CollectionsKt.listOf(productParams);
            ArrayList arrayList = new ArrayList(paramsList);
            boolean isEmpty = arrayList.isEmpty();
            if (isEmpty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            Iterator<ProductParams> it = arrayList.iterator();
            while (it.hasNext()) {
                ProductParams params = it.next();
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
            PurchaseFlowParams billingFlowParams = new PurchaseFlowParams();
            // hasPackageName is true only when the first product's JSON carries a non-empty
            // packageName.
            billingFlowParams.hasPackageName = (isEmpty || ((ProductParams) arrayList.get(0)).productInfo.json.optString("packageName").isEmpty()) ? false : true;
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            billingFlowParams.subscriptionUpdateParams = new LockTypeCompanion(10);
            billingFlowParams.oldSkuIds = new ArrayList();
            billingFlowParams.productList = zzbw.zzj(arrayList);
            // A response code of 0 ends the method quietly. Any other code shows the purchase
            // error on every listener.
            BillingResult billingResult2 = billingManager.client.launchBillingFlow(activity, billingFlowParams);
            BillingResult resultNullIfOk = billingResult2.responseCode != 0 ? billingResult2 : null;
            if (resultNullIfOk != null) {
                Iterator it2 = listeners.iterator();
                while (it2.hasNext()) {
                    ((UpgradeActivity) (PurchaseListener) it2.next()).showPurchaseError();
                }
                return;
            }
            return;
        }
        Iterator it3 = listeners.iterator();
        while (it3.hasNext()) {
            ((UpgradeActivity) (PurchaseListener) it3.next()).showPurchaseError();
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.primary;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
        CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) this.extra;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        } else if (atomicBoolean.getAndSet(true)) {
            cancellationTokenSource.cancel();
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task then(Object o) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.primary;
        String senderId = (String) this.secondary;
        TokenRecord tokenRecord = (TokenRecord) this.extra;
        String token = (String) o;
        MultiModeHandler store = FirebaseMessaging.getStore(firebaseMessaging.context);
        String subtype = firebaseMessaging.getSubtype();
        String appVersion = firebaseMessaging.metadata.getAppVersionCode();
        synchronized (store) {
            String encoded = TokenRecord.create(token, appVersion, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor edit = ((SharedPreferences) store.target).edit();
                edit.putString(MultiModeHandler.buildTopicKey(subtype, senderId), encoded);
                edit.commit();
            }
        }
        // The new-token intent is dispatched only when there was no previous record or the token
        // changed, and only for the app named "[DEFAULT]". The returned task always completes with
        // the token either way.
        if (tokenRecord == null || !token.equals(tokenRecord.token)) {
            FirebaseAppInfo firebaseAppInfo = firebaseMessaging.firebaseApp;
            firebaseAppInfo.ensureInitialized();
            if ("[DEFAULT]".equals(firebaseAppInfo.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseAppInfo.ensureInitialized();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + firebaseAppInfo.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new MultiCallback(firebaseMessaging.context, 1).handleIntent(intent);
            }
        }
        return Tasks.forResult(token);
    }
}
