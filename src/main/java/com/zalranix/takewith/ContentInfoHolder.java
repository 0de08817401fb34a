/*
 * Bundles many small, unrelated adapters into one class whose behaviour depends on the kind fixed
 * at construction and on what the untyped target field holds. Most methods cast target to the type
 * their role needs, so calling one on an instance built for another role fails at the cast or on a
 * null target. Roles include wrapping a platform ContentInfo, feeding RxJava results into view
 * models, passing billing setup outcomes to upgrade activities, parsing Retrofit JSON bodies with
 * a Gson adapter, collecting bundle-ready values in a string-keyed map, and tracking service
 * bindings in a concurrent map. Two lazily created singletons live in static fields.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.wrappers.Wrappers;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import androidx.core.view.ViewCompat;
import java.io.IOException;
import java.io.Reader;
import com.zalranix.takewith.ui.activity.UpgradeActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentInfoHolder implements io.reactivex.functions.Consumer, ContentInfoSource, LoaderFactory,
        AssetUriLoader.AssetFetcherFactory, BillingStateListener, ResultSource, ObjectProvider, retrofit2.Callback, OnApplyWindowInsetsListener,
        SuccessContinuation, LazyProvider, Transformer {
    /**
     * Created on the first call to getSharedInstance under the class lock; it has kind 0, so its
     * target stays null.
     */
    public static ContentInfoHolder sharedInstance;
    /**
     * Double-checked lazy singleton of kind 1, whose target is the ConcurrentHashMap that
     * bindServiceTracked and unbindQuietly use; volatile so another thread never reads a
     * half-built instance.
     */
    public static volatile ContentInfoHolder volatileInstance;
    public static final com.google.android.gms.common.internal.RootTelemetryConfiguration defaultOptions =
            new com.google.android.gms.common.internal.RootTelemetryConfiguration(0, false, false, 0, 0);
    /**
     * Guards only the creation of volatileInstance; getSharedInstance locks on the class instead.
     */
    public static final Object instanceLock = new Object();
    /**
     * Chooses the branch in the switch-based methods accept, get, createFetcher and toString; it
     * is set once by a constructor and never changes.
     */
    public final int kind;
    /**
     * Its runtime type depends on the role: a ContentInfo, a view model, a map, an adapter, an
     * executor and so on, as each method's cast expects.
     */
    public Object target;

    public ContentInfoHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes the class lock on every call, so the null check and the creation happen together and
     * two threads cannot both create an instance.
     */
    public static ContentInfoHolder getSharedInstance() {
        ContentInfoHolder contentInfoHolder;
        synchronized (ContentInfoHolder.class) {
            if (sharedInstance == null) {
                sharedInstance = new ContentInfoHolder(0);
            }
            contentInfoHolder = sharedInstance;
        }
        return contentInfoHolder;
    }

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static ContentInfoHolder getVolatileInstance() {
        if (volatileInstance == null) {
            synchronized (instanceLock) {
                if (volatileInstance == null) {
                    volatileInstance = new ContentInfoHolder(1);
                }
            }
        }
        ContentInfoHolder result = volatileInstance;
        Objects.requireNonNull(result);
        return result;
    }

    /**
     * The ContentInfo getters only work on a kind 15 holder built from a ContentInfo, and each
     * call delegates to the wrapped platform object.
     */
    @Override
    public ClipData getClipData() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public void accept(Object result) {
        // Three kinds are handled explicitly; any other kind falls into the default branch, which
        // expects an Integer result and an edit-category view model as target.
        switch (kind) {
            case 3:
                {
                    Throwable t = (Throwable) result;
                    Intrinsics.checkNotNullParameter(t, "e");
                    Logger.logError(t, "RxJavaPlugins.setErrorHandler exception");
                    // The crash logger is a late-initialised property of App, so an error that
                    // arrives before it is set makes this handler throw the Kotlin
                    // uninitialised-property exception instead of recording it.
                    CrashLogger crashLogger = ((App) this.target).firebaseCrashlytics;
                    if (crashLogger == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                        throw null;
                    }
                    crashLogger.recordException(t);
                    return;
                }
            case 11:
                {
                    List responseData = (List) result;
                    Intrinsics.checkNotNullParameter(responseData, "result");
                    CategoryUsersViewModel categoryUsersViewModel = (CategoryUsersViewModel) this.target;
                    categoryUsersViewModel.users.setValue(responseData);
                    // The count is kept equal to the size of the list just posted, so an empty
                    // result sets it to 0.
                    categoryUsersViewModel.userCount = responseData.size();
                    // The flag receives true when at least one user came back and false for an
                    // empty list.
                    categoryUsersViewModel.emptyLiveData.set(!responseData.isEmpty());
                    return;
                }
            case 20:
                {
                    Date date = (Date) result;
                    TaskReminderViewModel taskReminderViewModel = (TaskReminderViewModel) this.target;
                    Intrinsics.checkNotNull(date);
                    ObservableString titles = taskReminderViewModel.titles;
                    ObservableString descriptions = taskReminderViewModel.descriptions;
                    // The title holds only the date, while the description adds the time and is
                    // formatted according to remindersEnabled.
                    titles.set(DateUtils.formatDate(date));
                    descriptions.set(DateUtils.formatDateWithTime(date, taskReminderViewModel.remindersEnabled));
                    return;
                }
            default:
                {
                    Integer selectedValue = (Integer) result;
                    Intrinsics.checkNotNullParameter(selectedValue, "result");
                    ((EditCategoryViewModel) this.target).taskCount = selectedValue;
                    return;
                }
        }
    }

    /**
     * Returns target unchanged, whatever the kind.
     */
    @Override
    public Object apply() {
        return target;
    }

    /**
     * Handles the billing setup result: response code 0 counts as success, and each listener whose
     * activity is not finishing queries purchases of the full_version non-consumable product; any
     * other code moves every listener to NOT_CONNECTED and shows the setup-failed toast.
     */
    @Override
    public void setListener(BillingResult billingResult) {
        ArrayList items = ((BillingManager) this.target).listeners;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        int i = 0;
        if (responseCode == 0) {
            int size = items.size();
            // The size is captured before the loop, so listeners added during the loop are not
            // visited.
            while (i < size) {
                Object item = items.get(i);
                i++;
                // Each listener is expected to be an UpgradeActivity; any other PurchaseListener
                // implementation fails this cast.
                UpgradeActivity upgradeActivity = (UpgradeActivity) ((PurchaseListener) item);
                // Finishing activities are skipped, so no purchase query starts for a screen that
                // is being closed.
                if (!upgradeActivity.isFinishing()) {
                    upgradeActivity.getViewModel().getBillingManager().queryPurchases(new String[]{"full_version"},
                            ProductType.NON_CONSUMABLE, new PurchasesListener(upgradeActivity, 1));
                }
            }
        } else {
            int size = items.size();
            while (i < size) {
                Object item = items.get(i);
                i++;
                UpgradeActivity upgradeActivity = (UpgradeActivity) ((PurchaseListener) item);
                UpgradeViewModel viewModel = upgradeActivity.getViewModel();
                BillingState billingState = BillingState.NOT_CONNECTED;
                viewModel.stateLiveData.set(billingState);
                ToastUtils.showToast(upgradeActivity, R.string.billing_setup_failed_text);
            }
        }
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    /**
     * Responds the same way as a failed setup, but without checking isFinishing: every listener
     * moves to NOT_CONNECTED and gets the setup-failed toast.
     */
    @Override
    public void onDataChanged() {
        ArrayList items = ((BillingManager) this.target).listeners;
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object item = items.get(i);
            i++;
            UpgradeActivity upgradeActivity = (UpgradeActivity) ((PurchaseListener) item);
            UpgradeViewModel viewModel = upgradeActivity.getViewModel();
            BillingState billingState = BillingState.NOT_CONNECTED;
            viewModel.stateLiveData.set(billingState);
            ToastUtils.showToast(upgradeActivity, R.string.billing_setup_failed_text);
        }
    }

    /**
     * Short form that uses the context's class name as caller name and passes no executor, so a
     * permitted bind goes through Context.bindService.
     */
    public boolean bindServiceTracked(Context context, Intent intent, ServiceConnection conn, int flags) {
        return bindServiceTracked(context, context.getClass().getName(), intent, conn, flags, null);
    }

    @Override
    public Object get() {
        // Kind 4 returns the App held by a module factory; every other kind builds a new
        // FirelogHolder from the holder's context on each call, so nothing is cached.
        switch (kind) {
            case 4:
                return (App) ((ModuleFactory) this.target).app;
            default:
                {
                    Context context = (Context) ((ContextHolder) this.target).context;
                    Priority2 priority = new Priority2(4);
                    StreamUtils streamUtils = new StreamUtils(3);
                    return new FirelogHolder(context, priority, streamUtils, 14);
                }
        }
    }

    /**
     * Returns a read-only view, so values bound to the same holder later still show up through it.
     */
    public Map createLinkedMap() {
        return Collections.unmodifiableMap((LinkedHashMap) target);
    }

    @Override
    public Object transform(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        Reader bomAwareReader = responseBody.charStream();
        JsonReader jsonReader = new JsonReader(bomAwareReader);
        // Strict mode makes the reader reject malformed JSON instead of tolerating it.
        jsonReader.setLenient(false);
        try {
            Object read = ((TypeAdapter) this.target).read(jsonReader);
            // Content left over after the first value is an error, for example a body of {}{}
            // fails here even though the adapter read the first object.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return read;
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            // The body is closed on success and on every failure, including the leftover-content
            // error and a rethrown IOException.
            responseBody.close();
        }
    }

    @Override
    public Fetcher createFetcher(PopupMenuBuilder popupMenuBuilder) {
        // Kind 5 builds an asset loader around the held AssetManager and passes this holder back
        // as its fetcher factory; any other kind expects a NavRoute target.
        switch (kind) {
            case 5:
                return new AssetModelLoader(0, (AssetManager) target, this);
            default:
                return new BackoffRetryPolicy((NavRoute) target, 1);
        }
    }

    public ViewGroup getDecorView() {
        return (ViewGroup) ((Activity) target).getWindow().getDecorView();
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String path) {
        // Each call returns a new Glide fetcher that opens the asset path as a file descriptor;
        // the holder's target plays no part.
        return new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CollapsingToolbarLayout layout = (CollapsingToolbarLayout) this.target;
        WeakHashMap views = ViewTags.viewMap;
        WindowInsetsCompat newInsets;
        // When the layout does not fit system windows, null stands in for its insets, so a
        // relayout is requested whenever the window currently reports insets.
        if (layout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        // The layout keeps its stored insets private, so they are compared with the root window
        // insets instead.
        if (!Objects.equals(ViewCompat.getRootWindowInsets(layout), newInsets)) {
            layout.requestLayout();
        }
        // The returned insets have their system-window part consumed, so views further down do not
        // apply it again.
        return insets.consumeSystemWindowInsets();
    }

    public void hideView(View view) {
        // Only a view that has a parent is set to GONE, but the listener receives state 0 in both
        // cases.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((ViewStateListener) target).onStateChanged(0);
    }

    public void deliverResponse(com.android.volley.Request request, com.android.volley.Response response, Runnable callback) {
        // A new Volley delivery wraps the held executor on each call, so the response and the
        // callback run wherever that executor posts them.
        new com.android.volley.ExecutorDelivery((HandlerExecutor) target).postResponse(request, response, callback);
    }

    /**
     * Stores a value under the key in the target LinkedHashMap after checking its type: null,
     * single values whose Kotlin class matches boolean, byte, int, long, float, double or String,
     * and their boxed arrays are kept as they are. Primitive arrays are copied into boxed arrays,
     * for example int[] {1, 2} becomes Integer[] {1, 2}, and any other type throws.
     */
    public void bind(Object value, String bundleName) {
        Intrinsics.checkNotNullParameter(bundleName, "key");
        Map bundle = (LinkedHashMap) this.target;
        if (value == null) {
            value = null;
        } else {
            KClass type = Reflection.getOrCreateKotlinClass(value.getClass());
            boolean z3 = type.equals(Reflection.getOrCreateKotlinClass(boolean.class)) ? true : type.equals(Reflection.getOrCreateKotlinClass(byte.class));
            boolean isValueValid = z3 ? true : type.equals(Reflection.getOrCreateKotlinClass(int.class));
            boolean isValueValid2 = isValueValid ? true : type.equals(Reflection.getOrCreateKotlinClass(long.class));
            boolean isValueValid3 = isValueValid2 ? true : type.equals(Reflection.getOrCreateKotlinClass(float.class));
            boolean isValueValid4 = isValueValid3 ? true : type.equals(Reflection.getOrCreateKotlinClass(double.class));
            boolean isValueValid5 = isValueValid4 ? true : type.equals(Reflection.getOrCreateKotlinClass(String.class));
            boolean isValueValid6 = isValueValid5 ? true : type.equals(Reflection.getOrCreateKotlinClass(Boolean[].class));
            boolean isValueValid7 = isValueValid6 ? true : type.equals(Reflection.getOrCreateKotlinClass(Byte[].class));
            boolean isValueValid8 = isValueValid7 ? true : type.equals(Reflection.getOrCreateKotlinClass(Integer[].class));
            boolean isValueValid9 = isValueValid8 ? true : type.equals(Reflection.getOrCreateKotlinClass(Long[].class));
            boolean isValueValid10 = isValueValid9 ? true : type.equals(Reflection.getOrCreateKotlinClass(Float[].class));
            boolean isValueValid11 = isValueValid10 ? true : type.equals(Reflection.getOrCreateKotlinClass(Double[].class));
            boolean isValueValid12 = isValueValid11 ? true : type.equals(Reflection.getOrCreateKotlinClass(String[].class));
            // primitive arrays are stored as boxed arrays
            if (!isValueValid12) {
                boolean isValueValid13 = type.equals(Reflection.getOrCreateKotlinClass(boolean[].class));
                int index = 0;
                Object[] valueToStore;
                if (isValueValid13) {
                    boolean[] array = (boolean[]) value;
                    int length = array.length;
                    Boolean[] boolArr = new Boolean[length];
                    valueToStore = boolArr;
                    for (; index < length; index++) {
                        boolArr[index] = array[index];
                    }
                } else if (type.equals(Reflection.getOrCreateKotlinClass(byte[].class))) {
                    byte[] array = (byte[]) value;
                    int length = array.length;
                    Byte[] byteArr = new Byte[length];
                    valueToStore = byteArr;
                    for (; index < length; index++) {
                        byteArr[index] = array[index];
                    }
                } else if (type.equals(Reflection.getOrCreateKotlinClass(int[].class))) {
                    int[] array = (int[]) value;
                    int length = array.length;
                    Integer[] intArr = new Integer[length];
                    valueToStore = intArr;
                    for (; index < length; index++) {
                        intArr[index] = array[index];
                    }
                } else if (type.equals(Reflection.getOrCreateKotlinClass(long[].class))) {
                    long[] array = (long[]) value;
                    int length = array.length;
                    Long[] longArr = new Long[length];
                    valueToStore = longArr;
                    for (; index < length; index++) {
                        longArr[index] = array[index];
                    }
                } else if (type.equals(Reflection.getOrCreateKotlinClass(float[].class))) {
                    float[] array = (float[]) value;
                    int length = array.length;
                    Float[] floatArr = new Float[length];
                    valueToStore = floatArr;
                    for (; index < length; index++) {
                        floatArr[index] = array[index];
                    }
                } else {
                    if (!type.equals(Reflection.getOrCreateKotlinClass(double[].class))) {
                        // Reached for any type not listed, such as a Short, a Character, a char[]
                        // or a collection; nothing is put into the map in that case.
                        throw new IllegalArgumentException("Key " + bundleName + " has invalid type " + type);
                    }
                    double[] array = (double[]) value;
                    int length = array.length;
                    Double[] doubleArr = new Double[length];
                    valueToStore = doubleArr;
                    for (; index < length; index++) {
                        doubleArr[index] = array[index];
                    }
                }
                value = valueToStore;
            }
        }
        // Null is stored under the key too, and a repeated key replaces the earlier value while
        // keeping its original insertion position.
        bundle.put(bundleName, value);
    }

    /**
     * Entries are bound in HashMap iteration order, and the first invalid value throws after the
     * earlier entries were already stored.
     */
    public void bindAll(HashMap values) {
        Intrinsics.checkNotNullParameter(values, "values");
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String key = (String) entry.getKey();
            bind(entry.getValue(), key);
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((ResponseFuture) target).complete(response);
    }

    @Override
    public Task then(Object value) {
        AppSettings appSettings = (AppSettings) value;
        ReportManager reportManager = ((ReportHolder) target).manager;
        // Null settings produce an already completed task holding null, so nothing is sent.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        // The combined task finishes when both the pending-report send and the settings fetch
        // finish, and it fails if either of them fails.
        return Tasks.whenAll(ReportManager.sendPending(reportManager),
                reportManager.settingsProvider.fetchSettings(null, (ReportSource) reportManager.settings.source));
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 15 prints the wrapped ContentInfo inside the compat label; other kinds fall
            // back to Object.toString.
            case 15:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * A connection recorded by bindServiceTracked is unbound through its tracked entry, and the
     * entry is then dropped; a wrapped or untracked connection is unbound directly. In both paths
     * the platform errors raised for a connection that is no longer bound are swallowed.
     */
    public void unbindQuietly(Context context, ServiceConnection serviceConnection) {
        ConcurrentHashMap connectionMap = (ConcurrentHashMap) this.target;
        if (!(serviceConnection instanceof WrappedServiceConnection) && connectionMap.containsKey(serviceConnection)) {
            try {
                ServiceConnection trackedConnection = (ServiceConnection) connectionMap.get(serviceConnection);
                try {
                    context.unbindService(trackedConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    // the service was not bound anymore
                }
            } finally {
                // Runs even when unbindService throws something not caught above, so the map keeps
                // no entry for a connection that was released.
                connectionMap.remove(serviceConnection);
            }
            return;
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // the service was not bound anymore
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable exception) {
        ((ResponseFuture) target).completeExceptionally(exception);
    }

    /**
     * Writes the message between a start-group tag and an end-group tag with the same field
     * number; for field 5 the tags encode as (5 << 3) | 3 = 43 and (5 << 3) | 4 = 44. The schema
     * writes through output.wrapper, which the CodedOutput constructor set to this holder.
     */
    public void writeGroup(int fieldNumber, Object message, Schema schema) {
        CodedOutput output = (CodedOutput) this.target;
        androidx.datastore.preferences.protobuf.AbstractMessageLite messageLite = (androidx.datastore.preferences.protobuf.AbstractMessageLite) message;
        // wire types 3 and 4 open and close a group
        output.writeTag(fieldNumber, 3);
        schema.writeTo(messageLite, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Refuses to bind to an installed package that is in the stopped state, logging a warning and
     * returning false; an unknown package, or an intent without an explicit component, skips that
     * check. Ordinary connections are recorded in the target map before binding and removed again
     * when binding throws or returns false, while a WrappedServiceConnection is bound without
     * being recorded.
     */
    public boolean bindServiceTracked(Context context, String callerName, Intent intent, ServiceConnection conn, int flags,
            Executor executor) {
        ConcurrentHashMap connectionMap = (ConcurrentHashMap) this.target;
        ComponentName component = intent.getComponent();
        checkStopped: {
            if (component != null) {
                String packageName = component.getPackageName();
                "com.google.android.gms".equals(packageName);
                try {
                    if (false) {
                        throw (PackageManager.NameNotFoundException) null;
                    }
                    // 0x200000 is the flag of a package in the stopped state
                    if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 0x200000) == 0) {
                        break checkStopped;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    break checkStopped;
                }
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        if (!(conn instanceof WrappedServiceConnection)) {
            ServiceConnection previous = (ServiceConnection) connectionMap.putIfAbsent(conn, conn);
            if (previous != null && conn != previous) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", conn, callerName,
                        intent.getAction()));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The bind overload that takes an executor is used only from API 29 and only when
                // an executor is given; otherwise the plain Context.bindService call is made.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = ServiceBindings.bindWithExecutor(context, intent, flags, executor, conn);
                } else {
                    bound = context.bindService(intent, conn, flags);
                }
            } catch (Throwable e) {
                // Tracking is undone before the error is rethrown, so a bind that throws leaves no
                // entry for unbindQuietly to find.
                connectionMap.remove(conn, conn);
                throw e;
            }
            if (!bound) {
                connectionMap.remove(conn, conn);
                return false;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = ServiceBindings.bindWithExecutor(context, intent, flags, executor, conn);
            } else {
                bound = context.bindService(intent, conn, flags);
            }
        }
        return bound;
    }

    public ContentInfoHolder(EventSource source) {
        this.kind = 10;
        Objects.requireNonNull(source);
        this.target = source;
    }

    /**
     * Links both ways: the output's wrapper points back at this holder, and writeGroup hands that
     * wrapper to the schema.
     */
    public ContentInfoHolder(CodedOutput output) {
        this.kind = 12;
        Objects.requireNonNull(output, "output");
        this.target = output;
        output.wrapper = this;
    }

    /**
     * Kind 29 holder whose target is the Gson adapter that transform reads each response body
     * with.
     */
    public ContentInfoHolder(ConverterFactory factory, TypeAdapter adapter) {
        this.kind = 29;
        this.target = adapter;
    }

    /**
     * Wraps the handler in an executor so that deliverResponse can post Volley responses through
     * it.
     */
    public ContentInfoHolder(Handler handler) {
        this.kind = 26;
        this.target = new HandlerExecutor(handler, 1);
    }

    public ContentInfoHolder(Context context, GestureDetector.OnGestureListener gestureListener) {
        this.kind = 28;
        this.target = new GestureDetector(context, gestureListener, null);
    }

    /**
     * Kinds 1, 6, 18 and 19 get a fresh target of their own type; any other kind leaves target
     * null.
     */
    public ContentInfoHolder(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.target = new ConcurrentHashMap<>();
                return;
            case 6:
                this.target = new AtomicBoolean(false);
                return;
            case 18:
                this.target = new LinkedHashMap<>();
                return;
            case 19:
                this.target = new NavRoute(14);
                return;
            default:
                return;
        }
    }

    public ContentInfoHolder(ReportHolder reportHolder, String str) {
        this.kind = 16;
        this.target = reportHolder;
    }

    public ContentInfoHolder(ContentInfo contentInfo) {
        this.kind = 15;
        // Calling getClass makes a null ContentInfo fail here with NullPointerException instead of
        // at first use.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    /**
     * The target, as Kotlin callers read it through `value`.
     */
    public Object getValue() {
        return this.target;
    }

    // Rethrows checked exceptions from methods whose signatures do not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
