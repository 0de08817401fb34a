/*
 * Adapts one target object to many callback roles, including RxJava consumers and functions,
 * RecyclerView list updates, window insets, font loading, content info building, Retrofit call
 * adapting, image storing and analytics events. Each constructor stores the target and sets kind.
 * Each method casts target to the type its role needs, so calling a method on an instance built
 * for another role fails with a ClassCastException. accept and apply switch on kind to choose
 * which view model or repository gets the result. Most other methods forward straight to the
 * target, and getInstance keeps one shared instance built from the application context.
 */
package com.zalranix.takewith;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ContentInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;

import androidx.core.view.MenuProvider;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.model.LoginResult;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

import org.json.JSONException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class DispatchUpdatesListener implements Consumer, io.reactivex.functions.Function, MenuBuilder.Callback, ListUpdateCallback, FontCallback, OnApplyWindowInsetsListener, EventStoreAction, EventDispatcher, ImageStore, retrofit2.CallAdapter, ContentInfoBuilder, AnalyticsEventReceiver, ItemMenuClickListener {
    /**
     * Shared instance set by getInstance; it stays null until the first call.
     */
    public static DispatchUpdatesListener instance;
    /**
     * Used by the int constructor's default branch when the reflective lookup of
     * DescriptorMessageInfoFactory fails.
     */
    public static final MessageInfoFactory fallback = new MessageInfoFactory(1);
    /**
     * Selects the branch in accept, apply and the int constructor; every constructor except the
     * first and the int one fixes it, e.g. 18 for the ClipData constructor.
     */
    public final int kind;
    public Object target;

    public DispatchUpdatesListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keeps the application context so the shared instance holds no Activity; the inner block
     * takes the class lock the synchronized method already holds, which Java allows because
     * monitors are reentrant.
     */
    public static synchronized DispatchUpdatesListener getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        DispatchUpdatesListener listener;
        synchronized (DispatchUpdatesListener.class) {
            listener = instance;
            if (listener == null) {
                // The Context constructor reads sign-in storage, so that work happens only on the
                // first call.
                listener = new DispatchUpdatesListener(applicationContext);
                instance = listener;
            }
        }
        return listener;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
    }

    /**
     * kind 2 sets chart data, 13 calendars, 14 categories, 15 a category with its owner and
     * members, 23 refreshes a date, 26 stores a feature usage count, and every other kind sets an
     * item list.
     */
    @Override
    public void accept(Object result) {
        switch (this.kind) {
            case 2: {
                LineData data = (LineData) result;
                // A null result throws here, before the LiveData is touched.
                Intrinsics.checkNotNullParameter(data, "result");
                ((AccountViewModel) this.target).chartData.setValue(data);
                return;
            }
            case 13: {
                List list = (List) result;
                Intrinsics.checkNotNullParameter(list, "result");
                ((CalendarsViewModel) this.target).calendarsData.setValue(list);
                return;
            }
            case 14: {
                List list = (List) result;
                Intrinsics.checkNotNullParameter(list, "result");
                ((CategoryManagerViewModel) this.target).categories.setValue(list);
                return;
            }
            case 15: {
                Category category = (Category) result;
                // Default RxJava error consumer, shared by both subscriptions below.
                Consumer onError = Functions.ERROR_CONSUMER;
                Intrinsics.checkNotNullParameter(category, "result");
                CategoryUsersViewModel viewModel = (CategoryUsersViewModel) this.target;
                CompositeDisposable disposables = viewModel.disposables;
                // isOwner below compares against requireCategory(), so the category is stored
                // first.
                viewModel.category = category;
                viewModel.categoryData.setValue(category);
                ObservableValue isOwner = viewModel.isOwner;
                User currentUser = viewModel.currentUser;
                // isOwner is false when no user is signed in; e.g. user id 7 and owner id 7 gives
                // true.
                isOwner.set(currentUser != null && currentUser.getId() == viewModel.requireCategory().getOwnerId());
                if (currentUser != null) {
                    // When the signed-in user owns the category, that user is set directly and no
                    // owner query runs.
                    if (currentUser.getId() == category.getOwnerId()) {
                        viewModel.owner.setValue(currentUser);
                    } else {
                        UserRepository repository = viewModel.userRepository;
                        // userRepository is a late-initialized property, so reading it before it
                        // is set throws here with its name.
                        if (repository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
                            throw null;
                        }
                        int ownerId = category.getOwnerId();
                        UserDao dao = repository.dao;
                        // One-row owner lookup bound to the owner id; it is subscribed on the IO
                        // scheduler and observed on the main thread.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE id = ? LIMIT 1", 1);
                        query.bindLong(1, ownerId);
                        Flowable stream = RoomObservables.createFlowable(dao.database, false, new String[]{"user"}, new UserQueryCallable(dao, query, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        ProxyCallback ownerCallback = new ProxyCallback(viewModel, 15);
                        // Adding the observer to disposables lets clearing the view model's
                        // CompositeDisposable end this subscription.
                        ObserverWrapper observer = new ObserverWrapper(ownerCallback, onError);
                        stream.subscribe(observer);
                        disposables.add(observer);
                    }
                }
                // The member query runs whether or not a user is signed in, and returns only rows
                // whose category_user entry has categoryUserDeleted = 0.
                String id = category.getId();
                UserRepository repository = viewModel.userRepository;
                if (repository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userRepository");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(id, "categoryId");
                UserDao dao = repository.dao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT user.*, category_user.* FROM user INNER JOIN category_user ON (category_user.userId = user.id AND categoryUserDeleted = 0) WHERE category_user.categoryId = ?", 1);
                query.bindString(1, id);
                Flowable usersFlow = RoomObservables.createFlowable(dao.database, true, new String[]{"user", "category_user"}, new UserQueryCallable(dao, query, 0)).subscribeOn(Schedulers.io());
                DefaultActionHelper mapper = DefaultActionHelper.typeOne;
                // The rows are mapped by DefaultActionHelper.typeOne on the IO thread before
                // delivery moves to the main thread.
                Flowable stream = usersFlow.map(mapper).observeOn(AndroidSchedulers.mainThread());
                ContentInfoHolder usersCallback = new ContentInfoHolder(viewModel, 11);
                ObserverWrapper observer = new ObserverWrapper(usersCallback, onError);
                stream.subscribe(observer);
                disposables.add(observer);
                return;
            }
            // The emitted Calendar is not read; the text is rebuilt from the view model's current
            // date, or set to null when no date is set.
            case 23: {
                Calendar calendar = (Calendar) result;
                ChooserViewModel viewModel = (ChooserViewModel) this.target;
                ObservableValue formattedDate = viewModel.formattedDate;
                Calendar selected = (Calendar) viewModel.date.getValue();
                Date time;
                String text;
                if (selected != null && (time = selected.getTime()) != null) {
                    text = DateFormatter.format(time.getTime(), viewModel.dateFormat);
                } else {
                    text = null;
                }
                formattedDate.set(text);
                return;
            }
            case 26: {
                Integer count = (Integer) result;
                Intrinsics.checkNotNullParameter(count, "count");
                ((EditCategoryViewModel) this.target).featureUsage = count;
                return;
            }
            // Any kind not listed above lands here, so a wrong kind fails on the ItemListViewModel
            // cast instead of being ignored.
            default: {
                List list = (List) result;
                Intrinsics.checkNotNullParameter(list, "result");
                ((ItemListViewModel) this.target).items.setValue(list);
                return;
            }
        }
    }

    /**
     * kind 6 turns a count into whether the start-day planner should show; every other kind turns
     * a LoginResult into a successful Resource after saving its settings and session.
     */
    @Override
    public Object apply(Object result) {
        switch (this.kind) {
            case 6: {
                Integer count = (Integer) result;
                Intrinsics.checkNotNullParameter(count, "count");
                boolean show;
                // Shows only when the count is zero and the preference, which defaults to true, is
                // on; e.g. count 3 gives false without reading preferences.
                if (count.intValue() == 0) {
                    SyncPreferences store = ((AppRepository) this.target).preferences;
                    SharedPreferences prefs = store.preferences;
                    String key = store.showStartDayPlannerPref;
                    show = true;
                    if (!prefs.getBoolean(key, true)) {
                        show = false;
                    }
                } else {
                    show = false;
                }
                return show;
            }
            default: {
                LoginResult loginResult = (LoginResult) result;
                Intrinsics.checkNotNullParameter(loginResult, "loginResult");
                AuthSessionManager auth = ((ServiceBundle) this.target).cache;
                NotificationUtils notifications = auth.notifications;
                SyncPreferences store = auth.preferences;
                SharedPreferences prefs = store.preferences;
                // Settings are applied only when the result carries them, and the task-status
                // notification then follows the saved preference: shown, or cancelled by its
                // channel id.
                if (loginResult.getUserSettings() != null) {
                    store.applySettings(loginResult.getUserSettings());
                    if (prefs.getBoolean(store.showTasksStatusPref, false)) {
                        notifications.showTasksStatus();
                    } else {
                        int notificationId = NotificationChannelType.ADD_TASK.id;
                        notifications.notificationManager.cancel(null, notificationId);
                    }
                }
                // The timestamp and synced flag are written even when no settings came back.
                long settingsUpdateTimestamp = loginResult.getSettingsUpdateTimestamp();
                prefs.edit().putLong(store.lastSettingsUpdatePref, settingsUpdateTimestamp).apply();
                store.setSettingsSynced(true);
                String token = loginResult.getToken();
                // A null token throws here, after the settings writes above have already been
                // made.
                Intrinsics.checkNotNullParameter(token, "token");
                prefs.edit().putString(store.authTokenPref, token).apply();
                store.saveCurrentUser(loginResult.getUser());
                loginResult.getUser().setFirstLogin(loginResult.getFirstLogin());
                User user = loginResult.getUser();
                // The Resource wraps the same user object that just received the first-login flag.
                return new Resource(ResultStatus.SUCCESS, user, null);
            }
        }
    }

    /**
     * The ListUpdateCallback methods forward each range to the adapter target, so only the
     * affected rows are rebound or animated.
     */
    @Override
    public void onRemoved(int position, int count) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeRemoved(position, count);
    }

    /**
     * The ContentInfoBuilder methods work on the platform ContentInfo.Builder made by the ClipData
     * constructor; build wraps the platform result in the compat type.
     */
    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.target).build());
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((RecyclerView.Adapter) this.target).notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * trySendBlocking blocks the calling thread until the channel takes the Change or is closed,
     * so this should not run on a thread that the channel's reader depends on.
     */
    @Override
    public void dispatch(EventType type, Snapshot snapshot) {
        SendChannel sink = (SendChannel) this.target;
        // A null event type throws before anything is sent.
        Intrinsics.checkNotNull(type);
        List items = (List) snapshot.items;
        ChannelsKt.trySendBlocking(sink, new Change(type, items));
    }

    @Override
    public void onInserted(int position, int count) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeInserted(position, count);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    /**
     * Returns the future at once; enqueue runs the call asynchronously, with a kind-17
     * ProxyCallback holding that future.
     */
    @Override
    public Object adapt(retrofit2.Call call) {
        ResponseFuture future = new ResponseFuture(call);
        call.enqueue(new ProxyCallback(future, 17));
        return future;
    }

    /**
     * Only the delete button acts. It removes the reminder at the position and sets the same list
     * back into the LiveData so its observers run; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onItemMenuClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getId() == R.id.deleteButton) {
            MutableLiveData mutableList = ((DateTimeChooserActivity) this.target).getViewModel().reminders;
            ArrayList currList = (ArrayList) mutableList.getValue();
            if (currList != null) currList.remove(position);
            if (currList != null) {
                mutableList.setValue(currList);
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // ActionMenuView keeps its menu callback private and offers no getter, so there is none to
        // forward to here.
        MenuBuilder.Callback listener = null;
        if (listener != null) {
            listener.onMenuModeChange(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // ActionMenuView and Toolbar keep their item click listeners and menu providers private
        // and offer no getters, so none of them can be reached from here.
        ActionMenuView.OnMenuItemClickListener menuItemCallback = null;
        if (menuItemCallback != null) {
            Toolbar toolbar = (Toolbar) ((ActionMenuView) this.target).getParent();
            Iterator iterator = Collections.emptyIterator();
            boolean handled;
            // menu providers get the item first, then the toolbar's own listener
            while (true) {
                if (!iterator.hasNext()) {
                    Toolbar.OnMenuItemClickListener toolbarListener = null;
                    handled = toolbarListener != null ? ((ToolbarActionBar) ((ConsumerAdapter) toolbarListener).owner).windowCallback.onMenuItemSelected(0, menuItem) : false;
                    break;
                }
                if (((MenuProvider) iterator.next()).onMenuItemSelected(menuItem)) {
                    handled = true;
                    break;
                }
            }
            if (handled) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Caches the bitmap along with the size computed by getBitmapSize.
     */
    @Override
    public void store(ImageKey loadKey, Bitmap imageToEncode, Map cdmBytes) {
        ((ImageCache) this.target).put(loadKey, imageToEncode, cdmBytes, ContinuationEnqueuer.getBitmapSize(imageToEncode));
    }

    @Override
    public void onChanged(int positionStart, int itemCount, Object payloads) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeChanged(positionStart, itemCount, payloads);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.target).setFlags(flags);
    }

    /**
     * Maps the NONE marker to null, so callers see null when no state is stored.
     */
    public VersionedItem getState() {
        StateHolder holder = (StateHolder) this.target;
        Marker none = CalendarUtils.NONE;
        Object state = StateHolder.STATE.get(holder);
        return (VersionedItem) (state == none ? null : state);
    }

    /**
     * Copies the left, top and right system-window insets into the panel and reapplies them; the
     * bottom inset is not stored, and the insets are returned unconsumed, so later listeners still
     * get them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        InsetsPanel sheet = (InsetsPanel) this.target;

        sheet.insetLeft = insets.getSystemWindowInsetLeft();
        sheet.insetTop = insets.getSystemWindowInsetTop();
        sheet.insetRight = insets.getSystemWindowInsetRight();
        sheet.applyInsets();
        return insets;
    }

    @Override
    public CachedImage lookup(ImageKey loadKey) {
        return null;
    }

    /**
     * Logs every bundle as an _ae event with origin clx.
     */
    @Override
    public void onEvent(Bundle b) {
        ((AnalyticsConnectorImpl) (AnalyticsConnector) this.target).logEvent("clx", "_ae", b);
    }

    /**
     * In the Retrofit CallAdapter role, the target is the response Type.
     */
    @Override
    public Type responseType() {
        return (Type) this.target;
    }

    /**
     * Null is ignored. Otherwise the same date updates the title, then the task date selection,
     * then the calendar widget; an unset compactCalendar throws after the first two steps have
     * already run.
     */
    public void setCurrentDate(Calendar calendar) {
        if (calendar != null) {
            CalendarViewModel self = (CalendarViewModel) this.target;
            Date dateClicked = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(dateClicked, "getTime(...)");
            self.updateTitle(dateClicked);
            TaskDateViewModel viewModel = self.getViewModel();
            Date dateSelected = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(dateSelected, "getTime(...)");
            viewModel.selectDate(dateSelected);
            Date dateClickedCC = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(dateClickedCC, "getTime(...)");
            CompactCalendarView compactCalendar = self.compactCalendar;
            if (compactCalendar != null) {
                compactCalendar.setCurrentDate(dateClickedCC);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("compactCalendar");
                throw null;
            }
        }
    }

    @Override
    public void setExtras(Bundle b) {
        ((ContentInfo.Builder) this.target).setExtras(b);
    }

    /**
     * Runs on the crashing thread. It holds the controller's lock, queues a report task and waits
     * for it, so the thread does not return until the task ends or times out.
     */
    public void handleUncaughtException(SettingsSource settings, Thread thread, Throwable ex) {
        CrashlyticsController obj = (CrashlyticsController) this.target;
        synchronized (obj) {
            String error = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", error, null);
            }

            long completionTime = System.currentTimeMillis();
            SerialTaskQueue queue = (SerialTaskQueue) obj.crashWorker.taskQueue;
            UncaughtExceptionTask exceptionTask = new UncaughtExceptionTask(obj, completionTime, ex, thread, settings);
            Task task;
            // The new task is chained after the current tail under queue.lock and then becomes the
            // tail, so queued tasks run one after another in the order they were added.
            synchronized (queue.lock) {
                task = ((Task) queue.tail).continueWithTask((ExecutorService) queue.executor, new TaskContinuation(exceptionTask, 11));
                queue.tail = task;
            }

            try {
                // A TimeoutException is logged as a settings timeout, and any other failure is
                // logged and swallowed so the handler still returns.
                TaskAwaiter.awaitTask(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Lock-free update: reads the state, picks the value to keep, and retries compareAndSetState
     * until no other thread has changed the state in between.
     */
    public void updateState(VersionedItem newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        StateHolder store = (StateHolder) this.target;
        do {
            Object raw = StateHolder.STATE.get(store);
            VersionedItem current = (VersionedItem) (raw == CalendarUtils.NONE ? null : raw);
            VersionedItem newValue;
            // Pending and initial states are replaced, a final state is kept, and a tagged value
            // yields only to a higher version; e.g. current version 4 stays against new version 4
            // and is replaced by version 5.
            if (current instanceof PendingState) {
                newValue = newState;
            } else if (Intrinsics.areEqual(current, InitialState.INSTANCE)) {
                newValue = newState;
            } else if (!(current instanceof TaggedValue)) {
                if (current instanceof FinalState) {
                    newValue = current;
                } else {
                    // Any other state, including null read from NONE, throws.
                    throw new NoWhenBranchMatchedException();
                }
            } else if (newState.version <= current.version) {
                newValue = current;
            } else {
                newValue = newState;
            }

            // null is written back as the NONE marker, the reverse of the mapping on read.
            if (store.compareAndSetState(current == null ? CalendarUtils.NONE : current, newValue == null ? CalendarUtils.NONE : newValue)) {
                return;
            }
        } while (true);
    }

    /**
     * Takes this object's monitor and then the storage's ReentrantLock, so the clear does not
     * interleave with other holders of that lock; apply writes the emptied preferences
     * asynchronously.
     */
    public void clear() {
        synchronized (this) {
            SignInStorage storage = (SignInStorage) this.target;
            ReentrantLock lock = storage.lock;
            lock.lock();
            try {
                storage.preferences.edit().clear().apply();
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TypefaceTarget self = (TypefaceTarget) this.target;
        // The view is invalidated only when setTypeface reports a change.
        if (self.setTypeface(typeface)) {
            self.invalidate(false);
        }
    }

    /**
     * Used by getInstance. It binds sign-in storage and loads the default account, and if an
     * account id is stored, passes that account's saved options JSON to fromJson; a JSONException
     * is caught so a bad entry does not stop construction.
     */
    public DispatchUpdatesListener(Context context) {
        this.kind = 0;
        SignInStorage storage = SignInStorage.getInstance(context);
        this.target = storage;
        storage.loadDefaultAccount();
        String accountId = storage.getValue("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            // Options are stored under a key built from the account id, so each account has its
            // own entry.
            String optionsJson = storage.getValue(SignInStorage.prefixedKey("googleSignInOptions", accountId));
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.fromJson(optionsJson);
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * kind 11 with a value store; a null store throws at once.
     */
    public DispatchUpdatesListener(ValueStore store) {
        this.kind = 11;
        Intrinsics.throwIfNull(store);
        this.target = store;
    }

    public DispatchUpdatesListener(boolean isStarted) {
        this.kind = 7;
        // kind 7 keeps the started flag in an AtomicBoolean so threads can read and change it
        // atomically.
        this.target = new AtomicBoolean(isStarted);
    }

    /**
     * kind 10 leaves target null, 21 starts a StateHolder in the initial state, 24 makes an
     * asynchronous main-looper Handler, and every other kind builds a composite message-info
     * factory.
     */
    public DispatchUpdatesListener(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                return;
            case 21:
                this.target = new StateHolder(InitialState.INSTANCE);
                return;
            case 24:
                this.target = Handler.createAsync(Looper.getMainLooper());
                return;
            default: {
                MessageInfoSource source;
                try {
                    // Looked up by reflection so construction still works when the class is
                    // absent; any failure uses the static fallback.
                    source = (MessageInfoSource) Class.forName(
                            "androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke(null);
                } catch (Exception e) {
                    source = fallback;
                }
                // MessageInfoFactory.INSTANCE is placed first in the array, ahead of the looked-up
                // source.
                MessageInfoSource[] sources = {MessageInfoFactory.INSTANCE, source};
                CompositeMessageInfoFactory composite = new CompositeMessageInfoFactory();
                composite.factories = sources;
                this.target = composite;
                return;
            }
        }
    }

    /**
     * kind 28 wraps the EditText in an emoji2 EmojiEditTextHelper.
     */
    public DispatchUpdatesListener(EditText view) {
        this.kind = 28;
        this.target = new androidx.emoji2.viewsintegration.EmojiEditTextHelper(view);
    }

    /**
     * kind 18 targets a platform ContentInfo.Builder, which needs API 31, for setLinkUri,
     * setFlags, setExtras and build.
     */
    public DispatchUpdatesListener(ClipData data, int source) {
        this.kind = 18;
        this.target = new ContentInfo.Builder(data, source);
    }
}
