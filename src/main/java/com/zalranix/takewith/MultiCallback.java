/*
 * Packs many unrelated callbacks and helpers into one class: the final type code picks the role,
 * and the two untyped slots primary and secondary hold that role's collaborators, which each
 * method casts to the kinds it needs. The constructors decide what goes into the slots, so a
 * method works only on an instance built by the matching constructor; for example performRequest
 * needs the BaseHttpStack constructor and the token methods need the StartStopTokens one. Roles
 * include span collection, Rx result handlers, an HTTP request loop with retries, messaging intent
 * dispatch, a keyed lock release, token-registry access under a shared monitor, Room preference
 * reads and writes, and a reCAPTCHA site-key continuation. performRequest also makes short-lived
 * type 15 instances to pair a retry label with an error.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import com.google.android.material.datepicker.MaterialCalendar;
import io.reactivex.functions.Consumer;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.StartStopTokens;
import androidx.work.impl.model.WorkGenerationalId;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.firebase_auth_api.zzae;
import com.google.android.gms.internal.firebase_auth_api.zzagt;
import com.google.android.gms.internal.firebase_auth_api.zzv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaException;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbu;
import com.zalranix.takewith.model.AcceptCategoryShareResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.exceptions.Exceptions;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import io.reactivex.disposables.Disposable;
import com.google.android.gms.common.internal.Preconditions;

public final class MultiCallback implements Consumer, SpanCallback, InstanceProvider, Observer, io.reactivex.functions.Function, Continuation {

    /**
     * Set once at construction; accept switches on it, and it records which role the constructor
     * filled the slots for.
     */
    public final int type;
    /**
     * What this holds depends on the constructor, for example a span wrapper, a database, an HTTP
     * stack, a lock map or a context; outside the constructors only applySpan assigns it.
     */
    public Object primary;
    public Object secondary;

    /**
     * Stores both slots as given; the caller must pass objects of the kinds that the methods for
     * the chosen type cast to.
     */
    public MultiCallback(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean applySpan(CharSequence text, int start, int end, GlyphMetadata span) {
        // A span whose flags have bit value 4 set is left out, yet true is still returned, the
        // same as for a span that was applied.
        if ((span.flags & 4) > 0) {
            return true;
        }
        // primary starts null when the instance comes from the (int, boolean) constructor, so the
        // wrapper is made on the first span that is kept; Spannable text is wrapped as is, and any
        // other text is first copied into a SpannableString.
        if (((GlyphSpannable) primary) == null) {
            primary = new GlyphSpannable(text instanceof Spannable
                    ? (Spannable) text : new SpannableString(text));
        }
        // Each glyph gets its own GlyphSpan from start to end, exclusive at both ends, so text
        // inserted at either edge falls outside it.
        final GlyphSpan span2 = new GlyphSpan(span);
        ((GlyphSpannable) primary).setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public void accept(Object result) {
        // The meaning of result depends on type: 18, 8 and 5 take a Resource and route it to one
        // of two callbacks, 20 takes a list of things, and any other type takes a name to format.
        switch (type) {
            case 18: {
                Resource resource = (Resource) result;
                Intrinsics.checkNotNullParameter(resource, "result");
                // Only a SUCCESS status calls primary; every other status passes the resource's
                // message to secondary.
                if (resource.getStatus() == ResultStatus.SUCCESS) {
                    ((SuccessAction) primary).invoke();
                } else {
                    ((FailureAction) secondary).invoke(resource.getMessageOrEmpty());
                }
            }
            break;
            case 20: {
                List things = (List) result;
                Intrinsics.checkNotNullParameter(things, "things");

                ThingListViewModel thingListViewModel = (ThingListViewModel) primary;
                thingListViewModel.allThings = things;
                // count adds both lists: 3 new things plus 2 items in secondary gives 5.
                thingListViewModel.count = things.size() + ((List) secondary).size();
                // The current query runs again after allThings is replaced, so the filtered view
                // follows the new data.
                thingListViewModel.filterThings(thingListViewModel.query);
            }
            break;
            case 8: {
                Resource resource = (Resource) result;
                Intrinsics.checkNotNullParameter(resource, "result");
                if (resource.getStatus() == ResultStatus.SUCCESS) {
                    ((Function0) primary).invoke();
                } else {
                    ((ActionCallback3) secondary).invoke(resource.getMessageOrEmpty());
                }
            }
            break;
            case 5: {
                Resource resource = (Resource) result;
                Intrinsics.checkNotNullParameter(resource, "result");
                if (resource.getStatus() == ResultStatus.SUCCESS) {
                    ((SuccessCallback) primary).invoke();
                } else {
                    ((ErrorCallback) secondary).invoke(resource.getMessageOrEmpty());
                }
            }
            break;
            default: {
                String name = (String) result;
                Intrinsics.checkNotNullParameter(name, "name");
                WidgetSettingsViewModel viewModel = (WidgetSettingsViewModel) primary;
                // Ordinal 3 puts the name into the project format string and ordinal 5 into the
                // filter format; any other data type passes the name on unchanged.
                switch (viewModel.widget.getDataType().ordinal()) {
                    case 3: {
                        name = ((App) viewModel.getApplication()).getString(R.string.widget_project_name, name);
                    }
                    break;
                    case 5: {
                        name = ((App) viewModel.getApplication()).getString(R.string.widget_filter_name, name);
                    }
                    break;
                    default:
                }
                Intrinsics.checkNotNull(name);
                ((TextCallback) secondary).invoke(name);
            }
        }
    }

    @Override
    public Object apply(Object data) {
        final AcceptCategoryShareResponse response = (AcceptCategoryShareResponse) data;
        Intrinsics.checkNotNullParameter(response, "result");
        final UserRepository userRepository = (UserRepository) primary;
        // runInTransaction runs the worker on the calling thread and returns when it ends, so the
        // SUCCESS Resource comes only after the write; an exception from the worker leaves apply
        // without a result.
        userRepository.database.runInTransaction(new TaskWorker(response, userRepository, (String) secondary, 13));
        return new Resource(ResultStatus.SUCCESS, null, null);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        ((Observer) primary).onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object p0) {
        final Object result;
        // secondary maps the value; a null result from the mapper is a failure, just like a thrown
        // one.
        try {
            result = ((io.reactivex.functions.Function) secondary).apply(p0);
            Objects.requireNonNull(result, "The mapper function returned a null value.");
        } catch (Throwable ex) {
            // Fatal errors are rethrown here, others go to onError, and the return keeps primary
            // from also getting onSuccess.
            Exceptions.throwIfFatal(ex);
            onError(ex);
            return;
        }
        ((Observer) primary).onSuccess(result);
    }

    @Override
    public void onError(Throwable p0) {
        ((Observer) primary).onError(p0);
    }

    /**
     * Leaves both slots null; applySpan fills primary lazily on an instance built this way.
     */
    public MultiCallback(int type, boolean z) {
        this.type = type;
    }

    /**
     * The arguments are stored crosswise: the first object goes to secondary and the second to
     * primary.
     */
    public MultiCallback(Object obj, Object obj2, int type, boolean z) {
        this.type = type;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Type 14 keeps a menu builder tied to the fragment in primary and a new CallbackList in
     * secondary.
     */
    public MultiCallback(PlaceFragment placeFragment) {
        type = 14;
        PopupMenuBuilder popupMenuBuilder = new PopupMenuBuilder(placeFragment);
        secondary = new CallbackList(1);
        primary = popupMenuBuilder;
    }

    /**
     * Type 3 backs performRequest. primary executes the request, and secondary is the ByteArrayPool
     * passed to readFully.
     */
    public MultiCallback(BaseHttpStack navRoute) {
        this.type = 3;
        // The pool that readFully draws its buffers from holds at most 4096 bytes in total.
        ByteArrayPool bufferPool = new ByteArrayPool(4096);
        primary = navRoute;
        secondary = bufferPool;
    }

    /**
     * Type 0 backs getLongValue and insertEntry: primary is the database and secondary is the
     * insert adapter built over it.
     */
    public MultiCallback(WorkDatabase workDatabase) {
        type = 0;
        primary = workDatabase;
        secondary = new MultiTableInsertAdapter(workDatabase);
    }

    public MultiCallback(int type) {
        this.type = type;
        // Any type without its own case gets two new Rects; type 9 pairs the key-to-lock map with
        // the LockPool that release returns entries to.
        switch (type) {
            default:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            case 27:
                DefaultKeyLookup lookup = DefaultKeyLookup.INSTANCE;
                this.primary = new SparseIntArray();
                this.secondary = lookup;
                return;
            case 16:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            case 13:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
            case 9:
                this.primary = new HashMap();
                this.secondary = new LockPool(1);
                return;
            case 26:
                // Both slots share the same immutable empty list.
                this.secondary = Collections.EMPTY_LIST;
                this.primary = Collections.EMPTY_LIST;
                return;
        }
    }

    public MultiCallback(Context context, int type) {
        this.type = type;
        switch (type) {
            // Type 4 reads the calendar's day and year styles from the theme; every other type
            // stores the context and a task executor for handleIntent.
            case 4:
                ColorStateList r;
                Context styledContext = context;
                Paint paint = new Paint();
                // The attribute array is read from the style resolved through the theme's
                // materialCalendarStyle attribute.
                TypedArray obtainStyledAttributes =
                        styledContext.obtainStyledAttributes(CoroutineRoom.resolveOrThrow(R.attr.materialCalendarStyle, styledContext,
                                MaterialCalendar.class.getCanonicalName()).data, CalendarStyleable.ATTRS);
                NavRoute.createItemStyle(styledContext, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle,0));
                NavRoute.createItemStyle(styledContext, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle,0));
                NavRoute.createItemStyle(styledContext, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle,0));
                NavRoute.createItemStyle(styledContext, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle,0));
                r = ErrorHandler.getColorStateList(styledContext, obtainStyledAttributes, R.styleable.MaterialCalendar_rangeFillColor);
                // Only the year and today's-year styles are kept. The attribute array is recycled
                // after its last read.
                primary = NavRoute.createItemStyle(styledContext, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
                NavRoute.createItemStyle(styledContext, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
                secondary = NavRoute.createItemStyle(styledContext, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
                paint.setColor(r.getDefaultColor());
                obtainStyledAttributes.recycle();
                break;
            default:
                // This is the pair that handleIntent casts to: the context in primary and a
                // TaskExecutor in secondary.
                primary = context;
                secondary = new TaskExecutor(1);
        }
    }

    /**
     * Sends the intent through one process-wide connection; when the foreground flag is set, the
     * returned task does not wait for the send and always yields -1.
     */
    public static Task bindToService(Context context, Intent intent, boolean foregroundServiceApi26) {
        // Level 3 is Log.DEBUG, so the line shows only when debug logging is on for the tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        ServiceConnector connection;
        // The lock makes only one connection even when threads race here, and the first caller's
        // context is the one kept.
        synchronized (MultiCallback.lock) {
            if (MultiCallback.sharedConnection == null) {
                MultiCallback.sharedConnection = new ServiceConnector(context);
            }
            connection = MultiCallback.sharedConnection;
        }
        // Without the foreground flag the caller gets the send's own task, continued with
        // Dispatcher(27) on a new executor.
        if (!foregroundServiceApi26) {
            return connection.sendIntent(intent).continueWith(new TaskExecutor(1), new Dispatcher(27));
        }
        if (ServiceStarter.getInstance().hasWakeLockPermission(context)) {
            synchronized (WakeLockHolder.LOCK) {
                WakeLockHolder.initWakeLock(context);
                // The wakeful extra marks an intent that already holds the wake lock, so a resent
                // intent does not acquire it twice; it is acquired with wakeLockTimeout, and
                // WakeLockReleaseListener runs when the send completes.
                boolean hasWakeLock = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                if (!hasWakeLock) WakeLockHolder.wakeLock.acquire(WakeLockHolder.wakeLockTimeout);
                connection.sendIntent(intent).addOnCompleteListener(new WakeLockReleaseListener(intent, 1));
            }
        } else {
            // Without the wake-lock permission the intent is still sent, just with no lock held.
            connection.sendIntent(intent);
        }
        // The result is -1 right away, whatever the send does later.
        return Tasks.forResult(-1);
    }

    /**
     * Counts how many full lines of maxSynchronousWidth fit in lineWidth characters: (10, 4) gives
     * 2, since lines are counted at characters 4 and 8 and the 2 left over add nothing.
     */
    public static int countWrappedLines(int lineWidth, int maxSynchronousWidth) {
        int lines = 0;
        int charsInLine = 0;
        for (int c = 0; c < lineWidth; c++) {
            charsInLine++;
            if (charsInLine == maxSynchronousWidth) {
                lines++;
                charsInLine = 0;
            } else if (charsInLine > maxSynchronousWidth) {
                // This branch runs only when maxSynchronousWidth is 0 or less; then every
                // character adds a line.
                lines++;
                charsInLine = 1;
            }
        }
        // With a positive width, charsInLine is always below it after the loop, so this adds a
        // line only for widths of 0 or less: (3, 0) gives 3 from the loop plus 1 here, 4 in all.
        if (charsInLine + 1 > maxSynchronousWidth) {
            lines++;
        }
        return lines;
    }

    /**
     * The checks run in a fixed order: a first_party type is refused before anything else, then a
     * missing id, then a missing type; calling equals on the literal lets a null type reach the
     * third check.
     */
    public Product build() {
        String str = (String) secondary;
        if ("first_party".equals(str)) {
            throw new IllegalArgumentException(
                    "Serialized doc id must be provided for first party products.");
        } else if (((String) primary) == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        } else if (str == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        } else {
            return new Product(this);
        }
    }

    /**
     * secondary is the plain Object from the StartStopTokens constructor; contains, remove,
     * removeAll and tokenFor all lock on it, so registry calls through one instance never overlap.
     */
    public boolean contains(WorkGenerationalId id) {
        boolean isEmpty;
        synchronized (secondary) {
            isEmpty = ((StartStopTokens) primary).contains(id);
        }
        return isEmpty;
    }

    public Long getLongValue(String key) {
        Long valueOf;
        // The key is bound as parameter 1 instead of being joined into the SQL text, and Room
        // refuses this blocking read inside a suspending transaction.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        acquire.bindString(1, key);
        ((RoomDatabase) primary).assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query((RoomDatabase) primary, acquire, false);
        try {
            // No row and a NULL long_value both give null, so callers cannot tell a missing key
            // from a stored NULL.
            if (query.moveToFirst() && !query.isNull(0)) {
                valueOf = Long.valueOf(query.getLong(0));
            } else {
                valueOf = null;
            }
            return valueOf;
        } finally {
            // The cursor is closed and the query released on every path, including when the read
            // throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public Object get() {
        // Each call builds a new store with new clock and config objects; only the schema manager
        // is fetched from primary now, and secondary is passed on as a provider.
        Priority2 clock = new Priority2(4);
        StreamUtils config = new StreamUtils(3);
        SchemaManager schemaManager = (SchemaManager) ((InstanceProvider) primary).get();
        return new SQLiteEventStore(clock, config, StoreConfig.DEFAULT,
                schemaManager,
                (InstanceProvider) secondary);
    }

    @Override
    public Object getResult() {
        // Null until applySpan keeps its first span.
        return (GlyphSpannable) primary;
    }

    public void insertEntry(PreferenceEntry preferenceEntry) {
        ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
        ((RoomDatabase) this.primary).beginTransaction();
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // insert that throws is rolled back.
        try {
            ((MultiTableInsertAdapter) this.secondary).insert(preferenceEntry);
            ((RoomDatabase) this.primary).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.primary).endTransaction();
        }
    }

    /**
     * For instances whose primary is a SparseIntArray, as types 13 and 27 build.
     */
    public void clearIndexMap() {
        ((SparseIntArray) this.primary).clear();
    }

    public void onAnalyticsEvent(int eventId, Bundle extras) {
        final Locale locale = Locale.US;
        final String string = "Analytics listener received message. ID: " + eventId + ", Extras: " + extras;
        // Level 2 is Log.VERBOSE; the message string is built even when it is not logged.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", string, (Throwable) null);
        }
        final String string2 = extras.getString("name");
        // An event without a name is dropped before any handler is chosen.
        if (string2 == null) {
            return;
        }
        Bundle bundle = extras.getBundle("params");
        BreadcrumbReceiver eventHandler;
        // A missing params bundle becomes an empty one, which has no _o value and so always goes
        // to secondary.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Events whose _o param is clx go to the breadcrumb receiver in primary; all others go to
        // secondary.
        if ("clx".equals(bundle.getString("_o"))) {
            eventHandler = (BreadcrumbReceiver) primary;
        } else {
            eventHandler = (ProxyCallback) secondary;
        }
        // Either slot may be null, and then the event is ignored without a log.
        if (eventHandler != null) {
            eventHandler.logAnalyticsEvent(bundle, string2);
        }
    }

    /**
     * Loops until the request succeeds, gets a 304 or throws; each retryable failure goes to the
     * request's RetryPolicy, which either allows another pass or throws.
     */
    public NetworkResponse performRequest(Request request) throws VolleyError {
        final long requestStart = SystemClock.elapsedRealtime();
        while (true) {
            MultiCallback retryableException = null;
            byte[] responseContentsCopy = null;
            HttpResponse response = null;
            try {
                Cache.Entry entry = request.getCacheEntry();
                Map cacheHeaders;
                // A cached entry adds conditional headers: its etag as If-None-Match and, when
                // lastModified is above 0, a GMT date in RFC 1123 form as If-Modified-Since.
                if (entry == null) {
                    cacheHeaders = Collections.EMPTY_MAP;
                } else {
                    final HashMap hashMap = new HashMap();
                    final String etag = entry.etag;
                    if (etag != null) {
                        hashMap.put("If-None-Match", etag);
                    }
                    final long lastModified = entry.lastModified;
                    if (lastModified > 0) {
                        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                        format.setTimeZone(TimeZone.getTimeZone("GMT"));
                        hashMap.put("If-Modified-Since", format.format(new Date(lastModified)));
                    }
                    cacheHeaders = hashMap;
                }
                response = ((BaseHttpStack) this.primary).executeRequest(request, cacheHeaders);
                int statusCode = response.getStatusCode();
                List responseHeaders2 = response.getHeaders();
                // A 304 returns at once through notModifiedResponse, before any body is read.
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime();
                    return MessageSink.notModifiedResponse(request, responseHeaders2);
                }
                InputStream responseContents = response.getContent();
                if (responseContents == null) {
                    responseContents = null;
                }
                // The body is read fully with buffers from the pool in secondary; an absent stream
                // gives an empty array, never null.
                if (responseContents != null) {
                    responseContentsCopy = MessageSink.readFully(responseContents, response.getContentLength(), (ByteArrayPool) this.secondary);
                } else {
                    responseContentsCopy = new byte[0];
                }
                final long elapsedRequestTimeMs = SystemClock.elapsedRealtime() - requestStart;
                // A response is logged when debug logging is on or when more than 3000 ms have
                // passed since the first attempt, retries included.
                if (VolleyLog.DEBUG || (elapsedRequestTimeMs > 3000)) {
                    VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", request, elapsedRequestTimeMs, responseContentsCopy != null ? responseContentsCopy.length : "null", statusCode, request.getRetryPolicy().getCurrentRetryCount());
                }
                // Only 200 to 299 succeed; any other status throws an IOException so it goes
                // through the error handling below with the body already read.
                if (statusCode >= 200 && statusCode <= 299) {
                    SystemClock.elapsedRealtime();
                    return new NetworkResponse(statusCode, responseContentsCopy, false, elapsedRequestTimeMs, responseHeaders2);
                }
                throw new IOException();
            } catch (IOException e) {
                // Each retryable case is packed into a type 15 instance: primary holds the marker
                // label and secondary the error given to the retry policy.
                if (e instanceof SocketTimeoutException) {
                    retryableException = new MultiCallback(15, "socket", new TimeoutError());
                } else if (e instanceof MalformedURLException) {
                    // A bad URL is not retried and comes out as a RuntimeException.
                    throw new RuntimeException(
                            "Bad URL " + request.getUrl(), e);
                } else {
                    if (response != null) {
                        final int i = response.getStatusCode();
                        VolleyLog.e("Unexpected response code %d for %s", i, request.getUrl());
                        // The body is null only when reading it failed, and that case becomes a
                        // retryable network error.
                        if (responseContentsCopy != null) {
                            List headers = response.getHeaders();
                            final NetworkResponse networkResponse = new NetworkResponse(i, responseContentsCopy, false, SystemClock.elapsedRealtime() - requestStart, headers);
                            // 401 and 403 are retried as auth failures, other 4xx codes fail at
                            // once as ClientError, 5xx codes are retried only when the request
                            // allows it, and any other code, such as 302, fails as ServerError.
                            if (i == 401 ||
                                    i == 403) {
                                retryableException =
                                        new MultiCallback(15, "auth", new AuthFailureError(networkResponse));
                            } else if (i >= 400 &&
                                    i <= 499) {
                                throw new ClientError(networkResponse);
                            } else if (i >= 500 &&
                                    i <= 599) {
                                if (request.shouldRetryServerErrors()) {
                                    retryableException = new MultiCallback(15, "server", new ServerError(networkResponse));
                                } else {
                                    throw new ServerError(networkResponse);
                                }
                            } else {
                                throw new ServerError(networkResponse);
                            }
                        } else {
                            retryableException = new MultiCallback(15, "network", new NetworkError());
                        }
                    } else if (request.shouldRetryConnectionErrors()) {
                        // No response at all means the connection failed; it is retried only if
                        // the request allows connection retries.
                        retryableException = new MultiCallback(15, "connection", new NoConnectionError());
                    } else {
                        throw new NoConnectionError(e);
                    }
                }
                final String s = (String) retryableException.primary;
                final RetryPolicy retryPolicy = request.getRetryPolicy();
                // The timeout is read before retry, so the marker shows the value the failed
                // attempt used.
                final int timeoutMs = request.getTimeoutMs();
                try {
                    // The policy counts the attempt, grows the timeout and gives up past its limit.
                    retryPolicy.retry((VolleyError) retryableException.secondary);
                } catch (VolleyError volleyError) {
                    // When the policy gives up, its error is rethrown after the request is marked.
                    request.addMarker(s + "-timeout-giveup [timeout=" + timeoutMs + "]");
                    throw volleyError;
                }
                request.addMarker(s + "-retry [timeout=" + timeoutMs + "]");
            }
        }
    }

    public Task handleIntent(Intent intent) {
        // A base64 payload in gcm.rawData64 is decoded into a byte array under rawData, and the
        // encoded copy is removed.
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.primary;
        TaskExecutor executor = (TaskExecutor) this.secondary;
        boolean z = false;
        int i = context.getApplicationInfo().targetSdkVersion;
        boolean canRunInForeground = true;
        // Apps targeting below API 26 and intents flagged FLAG_RECEIVER_FOREGROUND are handled
        // in-process on the executor.
        if (i < 26) {
            canRunInForeground = false;
        }
        if ((intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0) {
            z = true;
        }
        if (!canRunInForeground || z) {
            // IntentCallable runs on the executor first, then IntentContinuation follows on the
            // same executor and gets the foreground flag.
            return Tasks.call(executor, new IntentCallable(4, context, intent)).continueWithTask(executor, new IntentContinuation(context, intent, z));
        }
        // This line is reached only with the foreground flag clear, so bindToService always gets
        // false from here.
        return bindToService(context, intent, z);
    }

    /**
     * Drops one interest in the lock for str; when the count reaches zero the entry leaves the map
     * and may be pooled, and the lock is unlocked unless a check above throws.
     */
    public void release(String str) {
        LockEntry gc = null;
        synchronized (this) {
            Object obj = ((HashMap) this.primary).get(str);
            // A key with no entry fails here, before any count changes.
            com.bumptech.glide.util.Preconditions.checkNotNull(obj, "Argument must not be null");
            gc = (LockEntry) obj;
            final int i = gc.interestedThreads;
            if (i >= 1) {
                gc.interestedThreads = i - 1;
                if (gc.interestedThreads == 0) {
                    final LockEntry gc2 = (LockEntry) ((HashMap) this.primary).remove(str);
                    // The removed entry must be the one just decremented; anything else throws.
                    if (!gc2.equals(gc)) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Removed the wrong lock, expected to remove: ");
                        sb.append(gc);
                        sb.append(", but actually removed: ");
                        sb.append(gc2);
                        sb.append(", safeKey: ");
                        sb.append(str);
                        throw new IllegalStateException(sb.toString());
                    }
                    final LockPool lockPool = (LockPool) this.secondary;
                    synchronized (lockPool.queue) {
                        // At most 10 idle entries are kept for reuse; the rest are left for
                        // garbage collection.
                        if (lockPool.queue.size() < 10) {
                            lockPool.queue.offer(gc2);
                        }
                    }
                }
            } else {
                // A count already below 1 means the lock is not held, so this throws.
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("Cannot release a lock that is not held, safeKey: ");
                sb2.append(str);
                sb2.append(", interestedThreads: ");
                sb2.append(gc.interestedThreads);
                throw new IllegalStateException(sb2.toString());
            }
        }
        // The unlock runs after the monitor on this is released, and only when no exception was
        // thrown above.
        gc.lock.unlock();
    }

    public StartStopToken remove(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StartStopToken token;
        synchronized (secondary) {
            token = ((StartStopTokens) primary).remove(id);
        }
        return token;
    }

    public List removeAll(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        List tokens;
        synchronized (secondary) {
            tokens = ((StartStopTokens) primary).remove(workSpecId);
        }
        return tokens;
    }

    public StartStopToken tokenFor(WorkGenerationalId id) {
        StartStopToken token;
        synchronized (secondary) {
            token = ((StartStopTokens) primary).tokenFor(id);
        }
        return token;
    }

    @Override
    public Object then(Task task) throws ApiException, RecaptchaException {
        // A failed task becomes a failed zzbu task with the original message, which must be
        // non-null or checkNotNull throws.
        if (!task.isSuccessful()) {
            final Exception exception = task.getException();
            Preconditions.checkNotNull((Object) exception);
            final String message = exception.getMessage();
            Preconditions.checkNotNull((Object) message);
            return Tasks.forException(new zzbu(message));
        }
        final zzagt zzagt = (zzagt) task.getResult();
        final String zza = zzagt.zza();
        // When zzae.zzc accepts the key string, the task fails with a message naming the tenant in
        // primary.
        if (zzae.zzc(zza)) {
            final String tenantId = (String) primary;
            final StringBuilder sb = new StringBuilder();
            sb.append("No Recaptcha Enterprise siteKey configured for tenant/project ");
            sb.append(tenantId);
            return Tasks.forException(new zzbu(sb.toString()));
        }
        final List<String> parts = zzv.zza('/').zza((CharSequence) zza);
        String s;
        // The list built from the key with the '/' separator must have exactly four entries; the
        // fourth is the site key, and any other count, or an empty fourth entry, fails as an
        // invalid format.
        if (parts.size() != 4) {
            s = null;
        } else {
            s = parts.get(3);
        }
        if (TextUtils.isEmpty((CharSequence) s)) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("Invalid siteKey format ");
            sb2.append(zza);
            return Tasks.forException(new Exception(sb2.toString()));
        }
        // Level 4 is Log.INFO.
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            final String tenant = (String) primary;
            final StringBuilder sb3 = new StringBuilder();
            sb3.append("Successfully obtained site key for tenant ");
            sb3.append(tenant);
            Log.i("RecaptchaHandler", sb3.toString());
        }
        final RecaptchaRegistry registry = (RecaptchaRegistry) this.secondary;
        final FirebaseAppInfo appInfo = (FirebaseAppInfo) registry.app;
        appInfo.checkNotDeleted();
        // The client is fetched with the application context of the registry's app, after
        // checkNotDeleted.
        final Application application = (Application) appInfo.context;
        final Task<RecaptchaTasksClient> fetchTaskClient = Recaptcha.fetchTaskClient(application, s);
        final RecaptchaRegistry registry2 = (RecaptchaRegistry) this.secondary;
        final String tenantId2 = (String) primary;
        // Under the registry's lock the config is recorded and the pending client task is stored
        // for the tenant, replacing any earlier one for that tenant; the same task is returned.
        synchronized (registry2.lock) {
            registry2.lastConfig = zzagt;
            ((HashMap) registry2.clients).put(tenantId2, fetchTaskClient);
            return fetchTaskClient;
        }
    }

    public MultiCallback(KClass credential, androidx.lifecycle.ViewModelStore logger, BuilderContext builderContext) {
        // Type 24 keeps the class in primary and the builder context in secondary.
        type = 24;
        this.primary = credential;
        this.secondary = builderContext;
    }

    public MultiCallback(StartStopTokens tokenRegistry) {
        // Type 22 pairs the registry with a new private Object, used only as the monitor for the
        // token methods.
        this.type = 22;
        this.primary = tokenRegistry;
        this.secondary = new Object();
    }

    /**
     * lock guards the lazy creation of sharedConnection in bindToService; both are static, so
     * every instance shares one connection.
     */
    public static final Object lock = new Object();
    public static ServiceConnector sharedConnection;
}
