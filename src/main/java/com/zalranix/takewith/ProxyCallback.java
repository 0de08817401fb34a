/*
 * Bundles many unrelated callback interfaces into one class whose behaviour depends on the object
 * held in `delegate`. Most interface methods cast `delegate` to the single class they need, so an
 * instance only works for the methods that match the constructor and argument used to build it.
 * accept and onApplyWindowInsets also switch on `type` to choose between delegate kinds. Some
 * constructors build the delegate themselves, and onResult(ResultData) replaces it after
 * construction. The stream-reading methods and accept pass every Throwable out unchanged through
 * sneakyThrow, so checked exceptions escape signatures that do not declare them.
 */
package com.zalranix.takewith;

import io.reactivex.internal.functions.Functions;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.room.RoomSQLiteQuery;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.view.ViewCompat;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

public final class ProxyCallback implements StateListener, OnApplyWindowInsetsListener, DrawerToggleDelegate, ObjectProvider, MenuItemHoverCallback, ViewDismissHandler, ValueFactory, BreadcrumbReceiver, ConnectionCallback, Consumer, LoaderFactory, retrofit2.Callback, retrofit2.CallAdapter, SuccessContinuation, ItemClickListener, ImageHeaderReader, AssetUriLoader.AssetFetcherFactory, ResultCallback, FontCallback {
    /**
     * Shared slot for a single instance; volatile, so a value written by one thread is visible to
     * reads on other threads.
     */
    public static volatile ProxyCallback instance = null;

    /**
     * Fixed at construction; accept and onApplyWindowInsets branch on it to decide how to cast and
     * use the delegate.
     */
    public final int type;
    /**
     * Untyped target of the callbacks; each method casts it to the class it expects, so a mismatch
     * fails with ClassCastException when that method runs, not at construction. It is not final
     * because onResult(ResultData) assigns it later.
     */
    public Object delegate;

    /**
     * Sets only the type and leaves delegate null; such an instance suits methods that never read
     * delegate, or logAnalyticsEvent, which does nothing while delegate is null.
     */
    public ProxyCallback(int i, boolean z) {
        this.type = i;
    }

    /**
     * Type 28, with an EmojiTextInputHelper created around the given TextView as the delegate.
     */
    public ProxyCallback(TextView textView) {
        this.type = 28;
        this.delegate = new EmojiTextInputHelper(textView);
    }

    /**
     * General form: the caller supplies both the delegate and the type, and must match them to the
     * methods that will be called.
     */
    public ProxyCallback(Object obj, int i) {
        this.type = i;
        this.delegate = obj;
    }

    /**
     * Type 12; the delegate is the settings JSON file inside the store's files directory, which
     * readCachedSettings reads later.
     */
    public ProxyCallback(FileStore fileStore) {
        this.type = 12;
        this.delegate = new File((File) fileStore.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Builds its own delegate: type 8 gets an AtomicInteger starting at 0, and every other type
     * gets an empty HashSet.
     */
    public ProxyCallback(int i) {
        this.type = i;
        switch (i) {
            case 8:
                this.delegate = new AtomicInteger(0);
                return;
            default:
                this.delegate = new HashSet();
                return;
        }
    }

    /**
     * Serializes an event as an object with "name" and a nested "parameters" object copied key by
     * key from the bundle: a bundle {count=3} with name "open" gives
     * {"name":"open","parameters":{"count":3}}. An empty bundle gives an empty parameters object.
     * JSONObject.put throws JSONException for values it cannot hold, such as NaN or infinite
     * doubles.
     */
    public static String buildEventJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * The delegate is a SideDrawerLayout. The method closes the given view and reports it handled
     * only when the view is a drawer view whose lock mode is anything other than 2; otherwise it
     * returns false and leaves the view alone.
     */
    @Override
    public boolean canDismiss(View view) {
        SideDrawerLayout drawerLayout = (SideDrawerLayout) this.delegate;
        if (SideDrawerLayout.isDrawerView(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view);
            return true;
        }
        return false;
    }

    @Override
    public void setHomeAsUpIndicator(Drawable drawable, int i) {
        // ensureActionBar runs first because actionBar is then read straight from the field; if
        // the field is still null, the call does nothing.
        BackCallbackListener backCallbackListener = (BackCallbackListener) this.delegate;
        backCallbackListener.ensureActionBar();
        BaseActionBar actionBar = backCallbackListener.actionBar;
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(i);
        }
    }

    @Override
    public void setDisplayOptions(int i) {
        // The value is passed to setHomeActionContentDescription and to nothing else; as in
        // setHomeAsUpIndicator, a missing action bar makes this a no-op.
        BackCallbackListener backCallbackListener = (BackCallbackListener) this.delegate;
        backCallbackListener.ensureActionBar();
        BaseActionBar actionBar = backCallbackListener.actionBar;
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(i);
        }
    }

    @Override
    public Context getContext() {
        return ((BackCallbackListener) this.delegate).getThemedContext();
    }

    @Override
    public Drawable getUpIndicator() {
        // Reads the theme's homeAsUpIndicator attribute from the themed context; index 0 is the
        // only entry of the one-attribute array. The drawable is fetched before recycle() releases
        // the holder.
        ResourceHolder resourceHolderObtainStyledAttributes = ResourceHolder.fromAttributes(((BackCallbackListener) this.delegate).getThemedContext(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawableObtainStyledAttributes = resourceHolderObtainStyledAttributes.getDrawableCompat(0);
        resourceHolderObtainStyledAttributes.recycle();
        return drawableObtainStyledAttributes;
    }

    @Override
    public boolean isDisplayHomeAsUp() {
        BackCallbackListener backCallbackListener = (BackCallbackListener) this.delegate;
        backCallbackListener.ensureActionBar();
        BaseActionBar actionBar = backCallbackListener.actionBar;
        // True only when an action bar exists and bit 4 of its display options is set: options 12
        // (8|4) give true, options 8 give false, and a null bar gives false.
        return (actionBar == null || (actionBar.getDisplayOptions() & 4) == 0) ? false : true;
    }

    /**
     * The delegate is checked with getClass, so a null delegate fails here with
     * NullPointerException. The method then looks up the CrashReporter component in the global
     * registry and throws NullPointerException with a message if it is absent.
     */
    @Override
    public Object get() {
        ((ProxyCallback) this.delegate).getClass();
        CrashReporter crashReporter = (CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class);
        if (crashReporter == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashReporter;
    }

    @Override
    public int getUInt16() throws EndOfFileException {
        // Big-endian: Java evaluates the left operand first, so the first byte becomes the high 8
        // bits. Bytes 0x12 then 0x34 give 0x1234 (4660). If either byte hits the end of the
        // stream, EndOfFileException is thrown.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfFileException {
        try {
            // InputStream.read returns 0 to 255, or -1 at end of stream, so the short holds an
            // unsigned byte and -1 becomes EndOfFileException. The catch below rethrows that
            // exception, and any IOException, unchanged.
            int i = ((InputStream) this.delegate).read();
            if (i != -1) {
                return (short) i;
            }
            throw new EndOfFileException();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int read(byte[] bArr, int length) throws EndOfFileException {
        try {
            int count = 0;
            int result = 0;
            // Keeps reading until length bytes are filled or the stream ends, because one read may
            // return fewer bytes than asked. The break on -1 skips the loop update, so -1 is never
            // added to count. For length 10, reads of 6 then 4 return 10, and reads of 6 then -1
            // return 6.
            for (; count < length; count += result) {
                result = ((InputStream) this.delegate).read(bArr, count, length - count);
                if (result == -1) {
                    break;
                }
            }
            // End of stream is an error only when no byte was read at all; a short read returns
            // its count. A length of 0 skips the loop, leaves result at 0 and returns 0.
            if (count == 0 && result == -1) {
                throw new EndOfFileException();
            }
            return count;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public long skip(long arg0) {
        try {
            // A negative request skips nothing and returns 0 without touching the stream.
            if (arg0 < 0) {
                return 0L;
            }
            long j = arg0;
            while (j > 0) {
                long skipped = ((InputStream) this.delegate).skip(j);
                if (skipped <= 0) {
                    // skip() made no progress: read one byte to detect end of stream
                    if (((InputStream) this.delegate).read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                j -= skipped;
            }
            // Returns the bytes actually skipped. Asking for 100 with 30 left: skip gives 30, then
            // 0, then the one-byte read hits -1, so j stays 70 and 30 is returned.
            return arg0 - j;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // The delegate is a DateTimeChooserActivity. An uninitialized adapter throws. An index
        // outside the adapter's items is ignored, and only a found reminder opens the dialog.
        DateTimeChooserActivity activity = (DateTimeChooserActivity) this.delegate;
        EditReminderAdapter editReminderAdapter = activity.editReminderAdapter;
        Reminder reminder = null;
        if (editReminderAdapter == null) {
            Intrinsics.throwUninitialized("editReminderAdapter");
            throw null;
        }
        ArrayList items = editReminderAdapter.items;
        if (i >= 0 && i < items.size()) {
            reminder = (Reminder) items.get(i);
        }
        if (reminder != null) {
            activity.showReminderDialog(reminder);
        }
    }

    @Override
    public void accept(Object obj) {
        try {
            // Each type expects a different result and delegate: 13 a list for a
            // TaskDateViewModel, 15 a User for a CategoryUsersViewModel, 22 a Date, 26 a Category,
            // and any other type a Place. Cast mismatches and null-check failures leave through
            // sneakyThrow unchanged.
            switch (this.type) {
                case 13: {
                    ArrayList list = (ArrayList) obj;
                    Intrinsics.checkParameterNotNull(list, "result");
                    ((TaskDateViewModel) this.delegate).stateChanges.setValue(list);
                    return;
                }
                case 15: {
                    User user = (User) obj;
                    Intrinsics.checkParameterNotNull(user, "result");
                    ((CategoryUsersViewModel) this.delegate).owner.setValue(user);
                    return;
                }
                case 22: {
                    Date date = (Date) obj;
                    TaskReminderViewModel taskReminderViewModel = (TaskReminderViewModel) this.delegate;
                    // The date must be non-null. The view model's `locations` field receives the
                    // formatted date, and `notes` receives the formatted time, which also depends
                    // on remindersEnabled.
                    Intrinsics.throwIfNull(date);
                    ObservableString observableString = taskReminderViewModel.locations;
                    ObservableString observableString2 = taskReminderViewModel.notes;
                    observableString.set(DateUtils.formatDate(date));
                    observableString2.set(DateUtils.formatTime(date, taskReminderViewModel.remindersEnabled));
                    return;
                }
                case 26: {
                    Category category = (Category) obj;
                    Intrinsics.checkParameterNotNull(category, "result");
                    EditCategoryViewModel editCategoryViewModel = (EditCategoryViewModel) this.delegate;
                    // The category must be stored before the query is built, because the id below
                    // is read back from editCategoryViewModel.category rather than from the local
                    // variable. setOldCategory receives a clone of the category as it was loaded.
                    editCategoryViewModel.category = category;
                    category.setOldCategory(category.clone());
                    editCategoryViewModel.categoryLiveData.setValue(category);
                    CompositeDisposable disposables = editCategoryViewModel.disposables;
                    TaskRepository taskRepository = editCategoryViewModel.taskRepository;
                    if (taskRepository == null) {
                        Intrinsics.throwUninitialized("taskRepository");
                        throw null;
                    }
                    String id = editCategoryViewModel.category.getId();
                    Intrinsics.checkParameterNotNull(id, "categoryId");
                    TaskDao taskDao = taskRepository.taskDao;
                    // Counts this category's tasks whose taskDeleted is 0. The single placeholder
                    // is bound at index 1, since SQLite bind indexes start at 1.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Count (*) FROM task WHERE catId = ? AND taskDeleted = 0", 1);
                    query.bindString(1, id);
                    // The count runs on the io scheduler, and its result is delivered on the main
                    // thread to a ContentInfoHolder of type 22. Errors go to RxJava's
                    // missing-handler consumer. Adding the observer to disposables lets disposing
                    // that composite cancel the query.
                    Single single = RoomObservables.createSingle(new TaskQueryCallable(taskDao, query, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ContentInfoHolder onSuccess = new ContentInfoHolder(editCategoryViewModel, 22);
                    Consumer onError = Functions.ON_ERROR_MISSING;
                    CallbackObserver observer = new CallbackObserver(1, onSuccess, onError);
                    single.subscribe(observer);
                    disposables.add(observer);
                    return;
                }
                default: {
                    // The default branch follows the same pattern for a Place. The place is
                    // stored, given a clone as its old state and published to placeData. The
                    // place's things are then subscribed to as a Flowable stream whose items go to
                    // a DispatchUpdatesListener of type 27 until the composite is disposed.
                    Place place = (Place) obj;
                    Intrinsics.checkParameterNotNull(place, "result");
                    PlaceViewModel editPlaceViewModel = (PlaceViewModel) this.delegate;
                    editPlaceViewModel.place = place;
                    place.setOldPlace(place.clone());
                    editPlaceViewModel.placeData.setValue(place);
                    String id = place.getId();
                    CompositeDisposable disposables = editPlaceViewModel.disposables;
                    ThingRepository thingRepository = editPlaceViewModel.thingRepository;
                    if (thingRepository == null) {
                        Intrinsics.throwUninitialized("thingRepository");
                        throw null;
                    }
                    Flowable things = thingRepository.getThingsForPlace(id);
                    DispatchUpdatesListener onNext = new DispatchUpdatesListener(editPlaceViewModel, 27);
                    Consumer onError = Functions.ON_ERROR_MISSING;
                    ObserverWrapper observer = new ObserverWrapper(onNext, onError);
                    things.subscribe(observer);
                    disposables.add(observer);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onResult(ResultData resultData) {
        // Stores the breadcrumb receiver; logAnalyticsEvent ignores events until this has run. The
        // message is logged only when the tag allows level 3, Android's DEBUG.
        this.delegate = resultData;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Type 3 handles an AppBarLayout delegate; every other type treats the delegate as a
        // CoordinatorLayout.
        switch (this.type) {
            case 3: {
                AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
                WeakHashMap weakHashMap = ViewTags.tagMap;
                // Insets are kept only when the bar fits system windows, otherwise null. Layout is
                // requested only when the stored value changes. The insets are always returned as
                // received. The bar keeps its stored insets private, so the root window insets
                // stand in for them here.
                WindowInsetsCompat newInsets = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
                if (!Objects.equals(ViewCompat.getRootWindowInsets(appBarLayout), newInsets)) {
                    // The bar draws only when it has a status bar foreground and kept insets with
                    // a positive top inset; otherwise willNotDraw is set and drawing is skipped.
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && newInsets != null && newInsets.getSystemWindowInsetTop() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsets;
            }
            default: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
                // When the insets equal the layout's last ones, nothing changes and the insets are
                // simply returned.
                if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), windowInsets)) {
                    boolean z = windowInsets.getSystemWindowInsetTop() > 0;
                    // Drawing stays on when there is a top inset to draw behind or a background;
                    // with neither, willNotDraw is set.
                    coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
                    if (!windowInsets.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        // Children receive the insets in index order, but only those that fit
                        // system windows and have a behavior. Each behavior may return changed
                        // insets, which the next child then receives. Once the insets are
                        // consumed, no later child sees them, and the final insets are what the
                        // method returns.
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = ViewTags.tagMap;
                            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior();
                            if (childAt.getFitsSystemWindows() && behavior != null) {
                                windowInsets = behavior.onApplyWindowInsets(coordinatorLayout, childAt, windowInsets);
                                if (windowInsets.isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return windowInsets;
            }
        }
    }

    /**
     * The delegate is a MenuPresenterHost. Its own root menu never counts as contained. Any other
     * menu must be a SubMenuBuilder, and the answer comes from the host's callback, or is false
     * when there is none. The getClass calls fail fast on a null item or host.
     */
    @Override
    public boolean contains(MenuBuilder item) {
        MenuPresenterHost presenterHost = (MenuPresenterHost) this.delegate;
        if (item == presenterHost.menu) {
            return false;
        }
        ((SubMenuBuilder) item).getItem().getClass();
        presenterHost.getClass();
        StateListener stateListener = presenterHost.callback;
        return stateListener != null && stateListener.contains(item);
    }

    @Override
    public void notifyChanged(MenuBuilder item, boolean z) {
        // For a submenu, the whole menu tree is closed from the root of its parent before the
        // host's callback, if any, is told.
        if (item instanceof SubMenuBuilder) {
            ((MenuBuilder) ((SubMenuBuilder) item).getParentMenu()).getRootMenu().close(false);
        }
        StateListener stateListener = ((MenuPresenterHost) this.delegate).callback;
        if (stateListener != null) {
            stateListener.notifyChanged(item, z);
        }
    }

    @Override
    public void scheduleRemove(MenuBuilder item, MenuItemImpl menuEntry) {
        // The delegate is a CascadingMenu. Every pending handler message is cleared first,
        // including ones posted for other menus. If no popup shows this menu, nothing is posted.
        CascadingMenu cascadingMenu = (CascadingMenu) this.delegate;
        Handler handler = cascadingMenu.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList list = cascadingMenu.popups;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (item == ((PopupInfo) list.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        // Posts an EventRunnable carrying the next popup, or null when this menu's popup is the
        // last, 200 ms from now on the uptime clock. With popups [A, B, C] and B's menu, i is 1
        // and C is passed. The menu serves as the token, so onMenuItemRemoved can cancel just this
        // posting.
        int i2 = i + 1;
        handler.postAtTime(new EventRunnable(this, i2 < list.size() ? (PopupInfo) list.get(i2) : null, menuEntry, item, 0), item, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Cancels only the messages posted with this menu as their token.
     */
    @Override
    public void onMenuItemRemoved(MenuBuilder item, MenuItem menuItem) {
        ((CascadingMenu) this.delegate).handler.removeCallbacksAndMessages(item);
    }

    @Override
    public Object createValue() {
        // The delegate is a Pair of a PlaceDataSource and a PlaceFragment; each call builds a new
        // PlaceController from them.
        Pair argumentPair = (Pair) this.delegate;
        return new PlaceController((PlaceDataSource) argumentPair.getFirst(), (PlaceFragment) argumentPair.getSecond());
    }

    @Override
    public Fetcher createFetcher(PopupMenuBuilder popupMenuBuilder) {
        // Builds an AssetModelLoader of type 0 over the AssetManager delegate, handing it this
        // instance.
        return new AssetModelLoader(0, (AssetManager) this.delegate, this);
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        // Enqueues the call asynchronously and returns its ResponseFuture at once. The callback
        // given to enqueue is a ContentInfoHolder of type 14 wrapping that future.
        ResponseFuture responseFuture = new ResponseFuture(call);
        call.enqueue(new ContentInfoHolder(responseFuture, 14));
        return responseFuture;
    }

    /**
     * The delegate is the ResponseFuture; a transport failure completes it exceptionally with the
     * same throwable.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable th) {
        ((ResponseFuture) this.delegate).completeExceptionally(th);
    }

    @Override
    public void onResult(ConnectionStatus connectionStatus) {
        // The delegate is a ServiceHolder. Status code 0 goes on to fetch the remote service with
        // the holder's scopes. Any other code goes to the connection-failed listener if one is
        // set, and is otherwise dropped.
        ServiceHolder serviceHolder = (ServiceHolder) this.delegate;
        if (connectionStatus.statusCode == 0) {
            serviceHolder.getRemoteService(null, serviceHolder.getScopes());
            return;
        }
        if (serviceHolder.getConnectionFailedListener() != null) {
            serviceHolder.getConnectionFailedListener().onConnectionFailed(connectionStatus);
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        CompletableFuture completableFuture = (ResponseFuture) this.delegate;
        // A 2xx status completes the future with the body, which may be null. Any other status,
        // for example 404, completes it exceptionally with an HttpException built from the
        // response.
        if (response.isSuccessful()) {
            completableFuture.complete(response.body());
        } else {
            completableFuture.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public Task then(Object obj) {
        // The delegate is a CalendarEventIndex whose controller is a CrashReportController. Null
        // settings only log a warning. Otherwise the controller is prepared, cached reports are
        // sent on its background worker, and reportsHandled is completed. Both paths return an
        // already completed task with a null result.
        AppSettings appSettings = (AppSettings) obj;
        CalendarEventIndex calendarEventIndex = (CalendarEventIndex) this.delegate;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashReportController controller = (CrashReportController) calendarEventIndex.controller;
        CrashReportController.prepare(controller);
        controller.reportSender.sendReports(null, (BackgroundWorker) controller.workers.worker);
        controller.reportsHandled.trySetResult(null);
        return Tasks.forResult(null);
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assets, String assetPath) {
        // Opens each asset path as a stream fetcher on the given AssetManager, independent of the
        // delegate.
        return new StreamAssetPathFetcher(assets, assetPath);
    }

    /**
     * Returns the cached settings as JSON, or null when the file is missing or reading or parsing
     * fails; errors are logged rather than thrown. The finally block hands the stream to
     * closeOrLog on every path, even while it is still null.
     */
    public JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        // Levels 3 and 2 are Android's DEBUG and VERBOSE, so these messages appear only when the
        // tag is enabled that low.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File file = (File) this.delegate;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            return new JSONObject(ContinuationEnqueuer.streamToString(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            ContinuationEnqueuer.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
    }

    @Override
    public Type responseType() {
        // The delegate is the response Type this adapter reports.
        return (Type) this.delegate;
    }

    @Override
    public void logAnalyticsEvent(Bundle bundle, String str) {
        // Does nothing until onResult(ResultData) has stored a receiver. The breadcrumb is a fixed
        // prefix followed by the event JSON, written by a LogWriteTask on the core's background
        // worker. An event that cannot be serialized is logged and dropped.
        ResultData resultData = (ResultData) this.delegate;
        if (resultData != null) {
            try {
                String breadcrumb = "$A$:" + buildEventJson(bundle, str);
                CrashLogCore core = resultData.core;
                // The offset is wall-clock milliseconds since the core started: a start at 1,000
                // and a current time of 4,500 give 3,500.
                long elapsed = System.currentTimeMillis() - core.startTime;
                ((BackgroundWorker) core.workers.worker).submit(new LogWriteTask(core, elapsed, breadcrumb, 0));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // The helper is refreshed only when applyTypeface reports that the typeface was taken.
        FontTextHelper fontTextHelper = (FontTextHelper) this.delegate;
        if (fontTextHelper.applyTypeface(typeface)) {
            fontTextHelper.refresh(false);
        }
    }

    /**
     * The delegate, as Kotlin callers read it through `value`.
     */
    public Object getValue() {
        return this.delegate;
    }

    // Rethrows checked exceptions from methods whose signatures do not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
