/*
 * Plays one of many roles chosen by the int type, with target holding the collaborator that role
 * needs. The constructors set both fields together: some build target themselves (an Intent, a
 * DateRange, a preferences file or a copied Bundle), others take it from the caller. The accept
 * method switches on type to push results into view models or start a file sync. The notification
 * getters read keys from a Bundle target. The Retrofit and Rx callbacks forward to a continuation
 * or observer held in target. Each method casts target to its own class, so only the methods
 * matching the constructor used can be called.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.GoogleApiAvailability;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.internal.play_billing.zzbw;
import com.leinardi.android.speeddial.SpeedDialView;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.services.UploadFileService;
import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import io.reactivex.exceptions.CompositeException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import com.leinardi.android.speeddial.SpeedDialView.OnActionSelectedListener;
import com.leinardi.android.speeddial.SpeedDialActionItem;

public final class MultiModeHandler implements Consumer, retrofit2.Callback, ConsumerCallback, MenuBuilder.Callback, StreamObserver, InstanceProvider, OnActionSelectedListener, AccessibilityCommand, LoaderFactory {
    /**
     * Selects the role. The accept and menu callbacks switch on it, and it decides which class
     * target must hold.
     */
    public final int type;
    /**
     * Every method casts this to the class it needs, so a method that doesn't match the
     * constructor used throws ClassCastException.
     */
    public Object target;

    /**
     * Sets only the type and ignores the boolean, so target stays null until something assigns it.
     */
    public MultiModeHandler(int type, boolean unused) {
        this.type = type;
    }

    public MultiModeHandler(int type) {
        this.type = type;
        // Type 10 gets an empty Intent, which createPlacePickerIntent fills in later. Every other
        // type gets a DateRange built with 15, which createFetcher wraps.
        switch (type) {
            case 10:
                this.target = new Intent();
                return;
            default:
                this.target = new DateRange(15);
                return;
        }
    }

    // Clears the stored state when the no-backup marker file is missing, which happens after a restore.
    /** Preference key of the messaging token stored for a subtype and sender id. */
    public static String buildTopicKey(String subtype, String senderId) {
        // For example, subtype "a" and sender "42" give "a|T|42|*"; FragmentStat builds the
        // identical key.
        return subtype + "|T|" + senderId + "|*";
    }

    public MultiModeHandler(Context context) {
        this.type = 22;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // If the marker already exists, the preferences were written on this install and are kept.
        if (file.exists()) {
            return;
        }
        try {
            // When createNewFile returns false, the marker was created elsewhere in the meantime
            // and nothing is cleared.
            if (!file.createNewFile()) {
                return;
            }
            boolean empty;
            synchronized (this) {
                empty = sharedPreferences.getAll().isEmpty();
            }
            // An empty store needs no clearing; a fresh install creates the marker and returns
            // here.
            if (empty) {
                return;
            }
            Log.i("FirebaseMessaging", "App restored, clearing state");
            // The commit call writes synchronously, so the clear is on disk before the constructor
            // returns.
            synchronized (this) {
                sharedPreferences.edit().clear().commit();
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG. Failing to create the marker leaves the preferences untouched.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // Passed to the type-19 callback when an error arrives.
        Boolean bool = Boolean.FALSE;
        switch (this.type) {
            case 0:
                Resource resource = (Resource) obj;
                Intrinsics.checkParameterNotNull(resource, "result");
                // Only a non-success result reaches the callback, with its message; success is
                // ignored.
                if (resource.getStatus() != ResultStatus.SUCCESS) {
                    ((MessageCallback) this.target).invoke(resource.getMessageOrEmpty());
                    return;
                }
                return;
            case 4:
                Resource resource2 = (Resource) obj;
                Intrinsics.checkParameterNotNull(resource2, "result");
                ((ProjectSetupViewModel) this.target).errorEvent.setValue(resource2);
                return;
            case 5:
                Integer num = (Integer) obj;
                Intrinsics.checkParameterNotNull(num, "amount");
                TaskOverviewViewModel taskOverviewViewModel = (TaskOverviewViewModel) this.target;
                // The field and the live value get the same count, so later reads of selectedCount
                // match what observers saw.
                taskOverviewViewModel.selectedCount = num;
                taskOverviewViewModel.changeCount.setValue(num);
                return;
            case 11:
                Intrinsics.checkParameterNotNull((Throwable) obj, "it");
                ((PlaceInfoViewModel) this.target).placeInfoData.setValue(null);
                return;
            case 17:
                List list = (List) obj;
                Intrinsics.checkParameterNotNull(list, "result");
                ((ItemListViewModel) this.target).items.setValue(list);
                return;
            case 19:
                Intrinsics.checkParameterNotNull((Throwable) obj, "it");
                ((Function1) this.target).invoke(bool);
                return;
            case 20:
                Task task = (Task) obj;
                Intrinsics.checkParameterNotNull(task, "result");
                TaskDetailsViewModel taskDetailsViewModel = (TaskDetailsViewModel) this.target;
                taskDetailsViewModel.task = task;
                // The holder keeps a clone, not the same object that taskData publishes.
                taskDetailsViewModel.getTaskHolder().setOldTask(task.clone());
                taskDetailsViewModel.taskData.setValue(task);
                return;
            case 23:
                List list2 = (List) obj;
                Intrinsics.checkParameterNotNull(list2, "places");
                ThingsViewModel thingsViewModel = (ThingsViewModel) this.target;
                thingsViewModel.places = list2;
                thingsViewModel.placesData.setValue(list2);
                return;
            case 24:
                ResultPair resultPair = (ResultPair) obj;
                Intrinsics.checkParameterNotNull(resultPair, "tasks");
                TodayTasksViewModel todayTasksViewModel = (TodayTasksViewModel) this.target;
                todayTasksViewModel.tasksData.setValue(resultPair);
                // True only when the pair holds at least one item.
                todayTasksViewModel.hasTasks.set(!resultPair.items.isEmpty());
                return;
            default:
                // Any other type treats target as an UploadFileService and obj as its list of
                // pending files.
                Iterable iterable = (List) obj;
                UploadFileService uploadFileService = (UploadFileService) this.target;
                Intrinsics.checkParameterNotNull(iterable, "filesToProcess");
                Logger.log("FilesToUpload: " + iterable);
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    UserFile userFile = (UserFile) obj2;
                    // Keeps files that need an upload or a delete and drops the rest. For example,
                    // three files of which one qualifies leave a list of one.
                    if (userFile.canBeUploaded() || userFile.canBeDeleted()) {
                        arrayList.add(obj2);
                    }
                }
                // With nothing to sync, the service stops itself.
                if (arrayList.isEmpty()) {
                    uploadFileService.stopSelf();
                    return;
                }
                SettingsStore fileSyncer = uploadFileService.storageManager;
                if (fileSyncer != null) {
                    // Each listener gets the service, so progress, outcomes and completion report
                    // back to it.
                    fileSyncer.syncFiles(0, arrayList, new ProgressListener(uploadFileService, 5), new SuccessListener(uploadFileService, 4), new SuccessListener(uploadFileService, 5), new SkipListener(6), new CompletionListener(uploadFileService, 22));
                    return;
                } else {
                    // The storageManager field must be set before the first list arrives, or this
                    // throws.
                    Intrinsics.throwUninitialized("storageManager");
                    throw null;
                }
        }
    }

    @Override
    public boolean FragmentViewPager2Adapter(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        MetricsState metricsState = (MetricsState) this.target;
        // Targets the page before the one the passed view shows; for example, item 3 gives 2.
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 route = (ViewPager2) metricsState.pager;
        // The move happens only while the pager accepts user input, but true is returned either
        // way.
        if (route.isUserInputEnabled()) {
            route.setCurrentItem(currentItem, true);
            return true;
        }
        return true;
    }

    @Override
    public void forwardResult(Disposable disposable) {
        ((StreamObserver) this.target).forwardResult(disposable);
    }

    // Builds the storage key of a token.
    public static String FragmentStat(String str, String str2) {
        return str + "|T|" + str2 + "|*";
    }

    /**
     * True when the flag is "1" under either the short or the long key prefix.
     */
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String FragmentManager(String str) {
        // Strips the 6-character prefix for log text: "gcm.n.title" becomes "title", and other
        // keys pass through.
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    @Override
    public Object get() {
        // Each call wraps the holder's context in a new ContextComponent.
        return new ContextComponent((Context) ((ContextHolder) this.target).context);
    }

    public boolean getBoolean(String str) {
        String rawValue = getRawValue(str);
        // Accepts "1" or "true" in any case. A missing key gives false, because parseBoolean(null)
        // is false.
        return "1".equals(rawValue) || Boolean.parseBoolean(rawValue);
    }

    @Override
    public Fetcher createFetcher(PopupMenuBuilder popupMenuData) {
        // Ignores the menu data and wraps the DateRange made by the one-int constructor.
        return new BackoffRetryPolicy((DateRange) this.target, 2);
    }

    public Integer getInteger(String str) {
        String rawValue = getRawValue(str);
        // Missing, empty and unparsable values all give null, so callers can't tell them apart.
        // For example, "12" gives 12, while "12a" logs a warning and gives null.
        if (!TextUtils.isEmpty(rawValue)) {
            try {
                return Integer.valueOf(Integer.parseInt(rawValue));
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + FragmentManager(str) + "(" + rawValue + ") into an int");
                return null;
            }
        }
        return null;
    }

    public JSONArray getJsonArray(String str) {
        String rawValue = getRawValue(str);
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }
        try {
            // Malformed JSON is logged and then treated like a missing value.
            return new JSONArray(rawValue);
        } catch (JSONException unused) {
            Log.w("NotificationParams", "Malformed JSON for key " + FragmentManager(str) + ": " + rawValue + ", falling back to default");
            return null;
        }
    }

    /**
     * Resolves text in order: first the literal value under str2, then a string resource in
     * package str named by str2_loc_key, formatted with the arguments in str2_loc_args.
     */
    public String getLocalizedString(Resources resources, String str, String str2) {
        String rawValue = getRawValue(str2);
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue;
        }
        String rawValue2 = getRawValue(str2.concat("_loc_key"));
        if (TextUtils.isEmpty(rawValue2)) {
            return null;
        }
        int identifier = resources.getIdentifier(rawValue2, "string", str);
        // The getIdentifier call returns 0 when no resource matches.
        if (identifier == 0) {
            Log.w("NotificationParams", FragmentManager(str2.concat("_loc_key")) + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        JSONArray jsonArray = getJsonArray(str2.concat("_loc_args"));
        String[] strArr = null;
        if (jsonArray == null) {
            strArr = null;
        } else {
            // The optString call turns each element, numbers included, into a string argument.
            int length = jsonArray.length();
            strArr = new String[length];
            for (int i = 0; i < length; i++) {
                strArr[i] = jsonArray.optString(i);
            }
        }
        // Without arguments, the resource text is returned unformatted.
        if (strArr == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, strArr);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + FragmentManager(str2) + ": " + Arrays.toString(strArr) + " Default value will be used.", e);
            return null;
        }
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key.
    public String getRawValue(String str) {
        Bundle bundle = (Bundle) this.target;
        // The long form is used only when the short key is absent and the long key is present. For
        // example, with only "gcm.notification.title" stored, a lookup of "gcm.n.title" reads it.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.") && bundle.containsKey(str.startsWith("gcm.n.") ? str.replace("gcm.n.", "gcm.notification.") : str)) {
            str = str.startsWith("gcm.n.") ? str.replace("gcm.n.", "gcm.notification.") : str;
        }
        return bundle.getString(str);
    }

    @Override
    public void onComplete() {
        ((StreamObserver) this.target).onComplete();
    }

    private void onDestroy(MenuBuilder item) {
    }

    @Override
    public boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
        SpeedDialView speedDialView = (SpeedDialView) this.target;
        // SpeedDialView keeps the listener set on it private and offers no getter, so there is
        // none to forward to here.
        OnActionSelectedListener onActionSelectedListener = null;
        if (onActionSelectedListener == null) {
            return false;
        }
        boolean onActionSelected = onActionSelectedListener.onActionSelected(speedDialActionItem);
        if (!onActionSelected) {
            speedDialView.close(false);
        }
        return onActionSelected;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder item, MenuItem menuItem) {
        switch (this.type) {
            case 12:
                MenuItemClickListener menuItemClickListener = (MenuItemClickListener) ((PopupMenuBuilder) this.target).clickListener;
                if (menuItemClickListener == null) {
                    return false;
                }
                menuItemClickListener.onMenuItemClick(menuItem);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder item) {
        int i = this.type;
        if (i != 12) {
            Toolbar toolbar = (Toolbar) this.target;
            // Menu providers are skipped while the overflow menu is showing. Toolbar keeps its
            // menu providers and its own menu callback private and offers no getters, so none of
            // them can be reached from here.
            if (!toolbar.isOverflowMenuShowing()) {
                for (MenuProvider menuProvider : new CopyOnWriteArrayList<MenuProvider>()) {
                    menuProvider.onPrepareMenu(item);
                }
            }
            MenuBuilder.Callback menuModeCallback = null;
            if (menuModeCallback != null) {
                menuModeCallback.onMenuModeChange(item);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // Turns the error into a success value that carries the throwable, then completes, so the
        // downstream observer's onError is called only when that delivery itself throws.
        StreamObserver observer = (StreamObserver) this.target;
        try {
            if (th == null) {
                throw new NullPointerException("error == null");
            }
            observer.onSuccess(new ChangeTypeConverter(null, th));
        } catch (Throwable th2) {
            try {
                observer.onError(th2);
            } catch (Throwable th3) {
                // Fatal errors are rethrown; otherwise both failures are reported together as
                // undeliverable.
                io.reactivex.exceptions.Exceptions.throwIfFatal(th3);
                ConcurrencyUtils.reportUndeliverable(new CompositeException(th2, th3));
            }
            return;
        }
        observer.onComplete();
    }

    /**
     * Resumes the suspended caller with the response itself, whatever its HTTP status; onFailure
     * resumes it with a failure result instead.
     */
    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((CancellableContinuation) this.target).resumeWith(response);
    }

    @Override
    public void onSuccess(Object obj) {
        retrofit2.Response apiResponse = (retrofit2.Response) obj;
        StreamObserver observer = (StreamObserver) this.target;
        if (apiResponse == null) {
            throw new NullPointerException("response == null");
        }
        // Wraps the response with a null error, the mirror of what onError builds.
        observer.onSuccess(new ChangeTypeConverter(apiResponse, null));
    }

    /**
     * Needs the type-10 instance, whose target is the Intent.
     */
    public Intent createPlacePickerIntent(Activity activity) {
        Intrinsics.checkParameterNotNull(activity, "activity");
        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
        Context application = activity.getApplication();
        Intrinsics.checkValueNotNull(application, "activity.application");
        // Stores the application context globally under the holder's lock before anything else
        // runs.
        synchronized (appContextHolder) {
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkValueNotNull(applicationContext, "context.applicationContext");
            AppContextHolder.appContext = applicationContext;
        }
        int d = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // A non-zero code means Play services are missing or unusable. The checked exception is
        // thrown as if unchecked.
        if (d != 0) {
            throw MultiModeHandler.<RuntimeException>sneakyThrow(new GooglePlayServicesNotAvailableException(d));
        }
        // Copies the nearby-search flag from resources into a global before the picker starts.
        Intrinsics.initialized = activity.getResources().getBoolean(R.bool.enable_nearby_search);
        ((Intent) this.target).setClass(activity, PlacePickerActivity.class);
        return (Intent) this.target;
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        ((CancellableContinuation) this.target).resumeWith(ResultKt.createFailure(t));
    }

    /**
     * Binds any target under a type chosen by the caller, and that type must match the class of
     * the target.
     */
    public MultiModeHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The spannable string is not kept.
     */
    public MultiModeHandler(Matcher matcher, SpannableString spannableString) {
        this.type = 6;
        this.target = matcher;
    }

    public MultiModeHandler(Bundle bundle) {
        this.type = 9;
        // The copy keeps later changes to the caller's bundle from affecting lookups.
        this.target = new Bundle(bundle);
    }

    public Bundle copyNonGoogleExtras() {
        Bundle bundle = new Bundle((Bundle) this.target);
        // Iterates the original keys while removing from the copy, so removals don't disturb the
        // loop. Only "from" and keys starting with "google.c.a." survive.
        for (String str : ((Bundle) this.target).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    /**
     * Requires a non-empty list whose products share one type, leaving play_pass_subs out of the
     * check. For example, subs plus play_pass_subs passes, while subs plus inapp throws.
     */
    public void validateProducts(List<ProductInfo> list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (ProductInfo productInfo : list) {
            String str = productInfo.productType;
            if (!"play_pass_subs".equals(str)) {
                hashSet.add(str);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The validated list replaces target, so the instance no longer holds what its constructor
        // set.
        this.target = zzbw.zzj(list);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler needs no throws clause at call sites. The
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
