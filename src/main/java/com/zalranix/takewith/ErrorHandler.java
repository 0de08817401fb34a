/*
 * One class implements many unrelated callback and service interfaces. Each instance gets an
 * integer type and an untyped delegate from its constructor. Every method casts the delegate to
 * the class it needs, such as a layout manager, RecyclerView, SharedPreferences, Bundle, DataStore
 * or view model, so an instance only works for the methods that match what it was built with.
 * accept() switches on type to update view models, stop the first-sync service or invoke
 * callbacks. The synchronized heartbeat methods keep per-key sets of UTC ISO dates in
 * SharedPreferences, along with "fire-count", "fire-global" and "last-used-date" entries, and call
 * each other under the same monitor.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.datastore.core.CorruptionException;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.google.android.gms.internal.play_billing.zzbw;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.model.events.FirstSyncFinishedEvent;
import com.zalranix.takewith.sync.FirstSyncService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStore;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ErrorHandler implements io.reactivex.functions.Consumer, MapImageErrorListener, InstanceProvider, DataStore, CorruptionHandler, StreamEncoder, ScrollController, ModelLoaderFactory, SessionsSource {
    /**
     * Chooses the branch in accept(); the dedicated constructors fix it at 4, 6, 10, 21 or 24.
     */
    public final int type;
    /**
     * Its runtime class depends on the constructor, and every method casts it without checking, so
     * a mismatch throws ClassCastException.
     */
    public Object delegate;

    /**
     * The colour state list at index of attributes; a plain colour there becomes a one-colour
     * list. Null when the attribute is not set.
     */
    public static android.content.res.ColorStateList getColorStateList(Context context, android.content.res.TypedArray attributes, int index) {
        return com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, index);
    }

    // region ScrollController
    @Override
    public int getScrollRange() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.delegate;
        // Scrollable extent is the layout manager's width minus its right padding; the result can
        // be negative if the padding exceeds the width.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }
    @Override
    public int getChildCount() {
        return ((RecyclerView.LayoutManager) this.delegate).getChildCount();
    }
    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.delegate).getChildAt(index);
    }
    @Override
    public int getLeftDecoration(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Left edge minus the left decoration width minus the left margin; a left of 100,
        // decoration of 8 and margin of 4 give 88.
        return child.getLeft() - ((RecyclerView.LayoutManager) this.delegate).getLeftDecorationWidth(child) - ((ViewGroup.MarginLayoutParams) params).leftMargin;
    }
    @Override
    public int getRightDecoration(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int rightDecoration = ((RecyclerView.LayoutManager) this.delegate).getRightDecorationWidth(child);
        // Right edge plus the right decoration width plus the right margin; a right of 300,
        // decoration of 8 and margin of 4 give 312.
        return ((ViewGroup.MarginLayoutParams) params).rightMargin + rightDecoration + child.getRight();
    }
    @Override
    public void stopScrolling() {
        // Unlike the layout methods above, the scroll methods cast the delegate to RecyclerView,
        // so one instance cannot serve both groups.
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        recyclerView.stopScroll();
    }
    @Override
    public float getScrollOffset() {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        float factor;
        // The vertical branch is checked first, so when both axes scroll, the vertical factor is
        // used and the horizontal one is ignored.
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            factor = androidx.core.view.ViewConfigurationCompat.getScaledVerticalScrollFactor(android.view.ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        } else {
            if (!recyclerView.getLayoutManager().canScrollHorizontally()) {
                return 0.0f;
            }
            factor = androidx.core.view.ViewConfigurationCompat.getScaledHorizontalScrollFactor(android.view.ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        }
        // Returned negated; 0 when neither axis scrolls.
        return -factor;
    }
    @Override
    public boolean scrollBy(float pixels) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int vertical;
        int horizontal;
        // The float is truncated toward zero, so any value between -1 and 1 becomes 0 and the call
        // returns false without touching the scroll.
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            vertical = (int) pixels;
            horizontal = 0;
        } else if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            horizontal = (int) pixels;
            vertical = 0;
        } else {
            vertical = 0;
            horizontal = 0;
        }
        if (horizontal == 0 && vertical == 0) return false;
        // A running scroll is stopped before the fling starts, and fling's own result is returned.
        recyclerView.stopScroll();
        return recyclerView.fling(horizontal, vertical);
    }
    // endregion

    @Override
    public void accept(Object data) throws CloneNotSupportedException {
        // Types that have no case here, including the ones fixed by the dedicated constructors,
        // fall to the default branch and cast data to String.
        switch (this.type) {
            case 2: {
                Throwable e = (Throwable) data;
                Intrinsics.checkNotNullParameter(e, "e");
                e.printStackTrace();
                FirstSyncService service = (FirstSyncService) this.delegate;
                service.disposables.clear();
                // Disposables are cleared before the failure event is posted and the service stops
                // itself, so pending work is dropped first.
                EventBus.getDefault().post(new FirstSyncFinishedEvent(false, e.getMessage()));
                service.stopSelf();
                break;
            }
            case 5: {
                Resource result = (Resource) data;
                Intrinsics.checkNotNullParameter(result, "result");
                // The callback gets the result's meta only when the status is not SUCCESS;
                // successful results are ignored.
                if (result.getStatus() != ResultStatus.SUCCESS) ((Function1) this.delegate).invoke(result.getMeta());
                break;
            }
            case 11: {
                List categories = (List) data;
                Intrinsics.checkNotNullParameter(categories, "categories");
                ((TaskOverviewViewModel) this.delegate).overdueTasks.setValue(categories);
                break;
            }
            case 13: {
                // The filter rows of the main menu.
                ((TaskOverviewViewModel) this.delegate).upcomingTasks.setValue((List) data);
                break;
            }
            case 12: {
                // Integer
                Integer count = (Integer) data;
                Intrinsics.checkNotNullParameter(count, "count");
                // Zero or a negative count triggers no refresh.
                if (count.intValue() > 0) ((RefreshCallback) this.delegate).invoke();
                break;
            }
            case 19: {
                List list = (List) data;
                Intrinsics.checkNotNullParameter(list, "result");
                ((PlaceInfoViewModel) this.delegate).places.setValue(list);
                break;
            }
            case 27: {
                // Task
                Task task = (Task) data;
                Intrinsics.checkNotNullParameter(task, "result");
                DateChooserViewModel viewModel = (DateChooserViewModel) this.delegate;
                viewModel.task = task;
                // The clone is stored as the old task before the task is published to LiveData.
                viewModel.getTask().setOldTask(task.clone());
                viewModel.taskLiveData.setValue(task);
                break;
            }
            default: {
                // String
                String s = (String) data;
                Intrinsics.checkNotNullParameter(s, "taskId");
                ((TaskSelectionCallback) this.delegate).invoke(s);
                break;
            }
        }
    }
    @Override
    public Object updateData(Function2 suspendFunction2, Continuation coroutineContinuation) {
        // Writes go through a PreferenceDataStore wrapped around the delegate, built anew on each
        // call; reads use the delegate directly.
        return new PreferenceDataStore((DataStore) this.delegate).updateData(suspendFunction2, coroutineContinuation);
    }
    @Override
    public Flow getData() {
        return ((DataStore) this.delegate).getData();
    }
    @Override
    public Object handleCorruption(CorruptionException exception) {
        // The lambda's return value is handed back as the replacement data.
        return ((Function1) (Lambda) this.delegate).invoke(exception);
    }
    @Override
    public void onMapImageError(ResourceProvider od, MapImageError qr) {
        ((ImageView) this.delegate).setVisibility(View.GONE);
        // The image is hidden first, then the failing URL is logged with the error.
        Log.w("Ping#PlaceConfirmDialog", Intrinsics.prefixed(od.url, "Error loading map image: "), qr.error);
    }
    @Override
    public Object get() {
        ProviderValue providerValue = (ProviderValue) ((ValueHolder) this.delegate).value;
        // Each call wraps the holder's current value in a new ResultWrapper.
        return new ResultWrapper(providerValue);
    }
    @Override
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // The returned loader wraps a Uri-to-InputStream loader taken from the same factory.
        return new ResourceLoader((Resources) this.delegate, multiModelLoaderFactory.build(Uri.class, InputStream.class));
    }
    @Override
    public void teardown() {
    }

    // region StreamEncoder
    @Override
    public boolean writeStreamToFile(Object data, File file, InvocationContext options) {
        InputStream inputStream = (InputStream) data;
        StreamPool streamPool = (StreamPool) this.delegate;
        // A 64 KiB buffer is borrowed from the pool; the finally block always returns it.
        byte[] byteArray = (byte[]) streamPool.acquire(byte[].class, 65536);
        OutputStream fileOutputStream = null;
        boolean success = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            int n;
            while ((n = inputStream.read(byteArray)) != -1) {
                fileOutputStream.write(byteArray, 0, n);
            }
            // Closing inside the try means a failed close also counts as failure; the finally
            // close then covers the early-exit path.
            fileOutputStream.close();
            success = true;
        } catch (IOException iOException) {
            // IOExceptions are only logged, at debug level, and the method reports them by
            // returning false instead of throwing.
            if (Log.isLoggable((String)"StreamEncoder", (int)3)) {
                Log.d((String)"StreamEncoder", (String)"Failed to encode data onto the OutputStream", (Throwable)iOException);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException iOException) {}
            }
            streamPool.release(byteArray);
        }
        return success;
    }
    // endregion

    // region SessionsSource
    public Boolean getFirebaseSessionsEnabled() {
        Bundle bundle = (Bundle) this.delegate;
        // Null means the key is absent, which is different from false; with Bundle.EMPTY from the
        // type-10 constructor the result is null.
        if (!bundle.containsKey("firebase_sessions_enabled")) {
            return null;
        }
        return bundle.getBoolean("firebase_sessions_enabled");
    }
    // endregion

    public static void assertEmpty(List delegate) {
        Iterator iterator = delegate.iterator();
        // An empty list returns normally; any element makes it throw ClassCastException.
        if (iterator.hasNext()) {
            iterator.next();
            throw new ClassCastException();
        }
    }

    public String toJson(Object value) {
        StringWriter writer = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.delegate;
            JsonEncoderContext encoderContext = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoderContext.add(value);
            encoderContext.finish();
            encoderContext.jsonWriter.flush();
        } catch (IOException iOException) {}
        // Whatever the writer holds is returned, even if encoding stopped with an IOException.
        return writer.toString();
    }

    // region HeartBeatInfoStorage
    public String formatDate(long timestamp) {
        synchronized (this) {
            // Milliseconds become a UTC calendar date in ISO "yyyy-MM-dd" form, for example 0
            // becomes "1970-01-01". Because of this fixed form, string order matches date order in
            // removeOldestEntry.
            OffsetDateTime offsetDateTime = new Date(timestamp).toInstant().atOffset(ZoneOffset.UTC);
            return offsetDateTime.toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE);
        }
    }
    public ArrayList getStoredHeartbeats() {
        ArrayList arrayList = new ArrayList();
        synchronized(this) {
            for(Map.Entry entry : ((SharedPreferences)this.delegate).getAll().entrySet()) {
                // Only Set values are date lists; the long and string bookkeeping entries are
                // skipped.
                if(entry.getValue() instanceof Set) {
                    Set set = (Set)entry.getValue();
                    Set mutableSet = new HashSet<>(set);
                    mutableSet.remove(formatDate(System.currentTimeMillis()));
                    // Today's date is left out, so a key whose only date is today produces no
                    // entry.
                    if(!mutableSet.isEmpty()) {
                        arrayList.add(new HeartbeatEntry((String)entry.getKey(), new ArrayList(mutableSet)));
                    }
                }
            }
            long now = System.currentTimeMillis();
            synchronized(this) {
                ((SharedPreferences)this.delegate).edit().putLong("fire-global", now).commit();
            }
        }
        return arrayList;
    }
    public boolean recordGlobalDate(long timestamp) {
        synchronized(this) {
            // On the first call the timestamp is stored and true is returned.
            if(!((SharedPreferences)this.delegate).contains("fire-global")) {
                ((SharedPreferences)this.delegate).edit().putLong("fire-global", timestamp).commit();
                return true;
            }
            boolean equals = false;
            long lastGlobal = ((SharedPreferences)this.delegate).getLong("fire-global", -1L);
            synchronized(this) {
                String lastGlobalDateString = formatDate(lastGlobal);
                String now = formatDate(timestamp);
                // Dates are compared by UTC day, so a stored 23:59 UTC and a new 00:01 the next
                // day differ and return true.
                equals = lastGlobalDateString.equals(now);
            }
            if(!equals) {
                ((SharedPreferences)this.delegate).edit().putLong("fire-global", timestamp).commit();
                return true;
            }
            return false;
        }
    }
    public void recordUsage(long timestamp, String key) {
        synchronized(this) {
            final String nowDate = formatDate(timestamp);
            if(!((SharedPreferences)this.delegate).getString("last-used-date", "").equals(nowDate)) {
                long firingCount = ((SharedPreferences)this.delegate).getLong("fire-count", 0);
                // The oldest date is dropped before the count reaches 30: a count of 29 falls to
                // 28, then the new date brings it back to 29. The test is for equality only.
                if(firingCount + 1 == 30) {
                    removeOldestEntry();
                    firingCount = ((SharedPreferences)this.delegate).getLong("fire-count", 0);
                }
                Set set = new HashSet(((SharedPreferences)this.delegate).getStringSet(key, new HashSet()));
                set.add(nowDate);
                ((SharedPreferences)this.delegate).edit().putStringSet(key, set).putLong("fire-count", firingCount + 1).putString("last-used-date", nowDate).commit();
                return;
            }
            // On a day already recorded, the date moves to this key only if another key holds it;
            // if no key holds it, nothing is written.
            String existingKey = findKeyContaining(nowDate);
            if(existingKey != null) {
                if(existingKey.equals(key)) {
                    return;
                }
                addDateToKey(key, nowDate);
            }
        }
    }
    public String findKeyContaining(String date) {
        synchronized(this) {
            // Returns the key of the first Set that contains the date, or null if none does.
            for(Map.Entry entry : ((SharedPreferences)this.delegate).getAll().entrySet()) {
                if(entry.getValue() instanceof Set) {
                    Set set = (Set)entry.getValue();
                    for(Object o : set) {
                        String s = (String)o;
                        if(date.equals(s)) {
                            return (String)entry.getKey();
                        }
                    }
                }
            }
            return null;
        }
    }
    public void addDateToKey(String key, String date) {
        synchronized(this) {
            // Removing the date first means only one key holds a date, and because it is a move,
            // fire-count stays unchanged.
            removeDate(date);
            Set dateSet = new HashSet(((SharedPreferences)this.delegate).getStringSet(key, new HashSet()));
            dateSet.add(date);
            ((SharedPreferences)this.delegate).edit().putStringSet(key, dateSet).commit();
        }
    }
    public void removeDate(String date) {
        synchronized(this) {
            String key = findKeyContaining(date);
            if (key != null) {
                final Set dateSet = new HashSet(((SharedPreferences) this.delegate).getStringSet(key, new HashSet()));
                dateSet.remove(date);
                // A key whose set becomes empty is removed entirely.
                if (dateSet.isEmpty()) {
                    ((SharedPreferences) this.delegate).edit().remove(key).commit();
                } else {
                    ((SharedPreferences) this.delegate).edit().putStringSet(key, dateSet).commit();
                }
            }
        }
    }
    public void removeOldestEntry() {
        synchronized(this) {
            long count = ((SharedPreferences)this.delegate).getLong("fire-count", 0);
            String oldestDate = null;
            String oldestDateUserAgent = "";
            for(Map.Entry entry : ((SharedPreferences)this.delegate).getAll().entrySet()) {
                if(entry.getValue() instanceof Set) {
                    for(String date : (Set<String>)entry.getValue()) {
                        // The lexicographically smallest date across all keys is the earliest one,
                        // since formatDate pads every field.
                        if(oldestDate == null || oldestDate.compareTo(date) > 0) {
                            oldestDate = date;
                            oldestDateUserAgent = (String)entry.getKey();
                        }
                    }
                }
            }
            Set dateSet = new HashSet(((SharedPreferences)this.delegate).getStringSet(oldestDateUserAgent, new HashSet()));
            dateSet.remove(oldestDate);
            ((SharedPreferences)this.delegate).edit().putStringSet(oldestDateUserAgent, dateSet).putLong("fire-count", count - 1).commit();
        }
    }
    public void removeStaleDates() {
        synchronized(this) {
            SharedPreferences.Editor editor = ((SharedPreferences)this.delegate).edit();
            final Map<String, ? > all = ((SharedPreferences)this.delegate).getAll();
            int users = 0;
            for(Map.Entry entry : all.entrySet()) {
                if(entry.getValue() instanceof Set) {
                    Set dateSet = (Set)entry.getValue();
                    final String todayDate = formatDate(System.currentTimeMillis());
                    String userAgent = (String)entry.getKey();
                    // Keys that hold today keep only today; all other keys are removed. For
                    // example A{old, today} and B{old} leave A{today} and a fire-count of 1.
                    if(dateSet.contains(todayDate)) {
                        dateSet = new HashSet<>();
                        dateSet.add(todayDate);
                        ++users;
                        editor.putStringSet(userAgent, dateSet);
                    } else {
                        editor.remove(userAgent);
                    }
                }
            }
            // With no key kept, the count entry is removed rather than set to 0.
            if(users == 0) {
                editor.remove("fire-count");
            } else {
                editor.putLong("fire-count", users);
            }
            editor.commit();
        }
    }
    // endregion

    // region AppSettingsData
    public AppSettings parseSettings(JSONObject json) throws JSONException {
        SettingsParser transform;
        // getInt throws JSONException when "settings_version" is missing.
        int settingsVersion = json.getInt("settings_version");
        // Only version 3 gets the full parser; any other version is logged and parsed with the
        // default-values helper.
        if (settingsVersion != 3) {
            String message = new StringBuilder("Could not determine SettingsJsonTransform for settings version ").append(settingsVersion).append(". Using default settings values.").toString();
            Log.e("FirebaseCrashlytics", message, null);
            transform = new DefaultActionHelper(14);
        } else {
            transform = new DefaultActionHelper(28);
        }
        return transform.parseRemoteSettings((SettingsRequest)this.delegate, json);
    }
    // endregion

    // region constructors
    public ErrorHandler(int type) {
        this.type = type;
    }
    public ErrorHandler(Context context, String name) {
        this.type = 4;
        // Each name gets its own preferences file in private mode (0).
        this.delegate = context.getSharedPreferences("FirebaseHeartBeat" + name, 0);
    }
    public ErrorHandler(BillingHolder holder) {
        this.type = 21;
        this.delegate = (zzbw) holder.value;
    }
    public ErrorHandler(Context context, int type) {
        try {
            this.type = type;
            switch (type) {
                case 10:
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Flag 128 requests the manifest meta-data; when there is none, Bundle.EMPTY
                    // is used so the delegate is never null.
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                    this.delegate = metaData == null ? Bundle.EMPTY : metaData;
                    break;
                default:
                    // Any type other than 10 wraps the context instead.
                    this.delegate = new ContextHolder(context, 2);
                    break;
            }
        } catch (Throwable thrown) {
            // PackageManager.NameNotFoundException is checked, and this passes it on unchanged
            // without declaring it.
            throw sneakyThrow(thrown);
        }
    }
    public ErrorHandler(Function1 handler) {
        this.type = 24;
        this.delegate = (Lambda) handler;
    }
    public ErrorHandler(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }
    public ErrorHandler(WorkDatabase db) {
        this.type = 6;
        Intrinsics.checkNotNullParameter(db, "workDatabase");
        this.delegate = db;
    }
    // endregion

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates and the method never
        // returns; its return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
