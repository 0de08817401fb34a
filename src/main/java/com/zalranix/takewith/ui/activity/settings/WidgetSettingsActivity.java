/*
 * Configures a home-screen widget, behind a sign-in check. onCreate first sets RESULT_CANCELED,
 * then checks the stored auth token. With no token it finishes and opens LoginActivity in a
 * cleared task. Otherwise the view model is initialized once: it reads "appWidgetId" from the
 * extras and loads that widget's row on an io thread, then delivers the mapped result to
 * WidgetSettingsObserver on the main thread. The screen shows a back stack of WidgetConfigFragment
 * instances, one per preference root. That stack is saved in onSaveInstanceState and rebuilt on
 * recreation; on first launch it holds a single root taken from a string resource.
 */
package com.zalranix.takewith.ui.activity.settings;

import androidx.room.RoomSQLiteQuery;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.IndexedCallback;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.R;
import com.zalranix.takewith.RoomQueryRunner;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.WidgetConfigFragment;
import com.zalranix.takewith.WidgetDao;
import com.zalranix.takewith.WidgetRepository;
import com.zalranix.takewith.WidgetSettingsBinding;
import com.zalranix.takewith.WidgetSettingsObserver;
import com.zalranix.takewith.WidgetSettingsViewModel;
import com.zalranix.takewith.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import com.zalranix.takewith.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class WidgetSettingsActivity extends BaseActivity2 {

    public static final int resultCode = 0;
    /**
     * Resolves the view model from this activity's ViewModelStore, default factory and creation
     * extras on first getValue. The same instance outlives configuration changes, so state such as
     * initialized survives rotation.
     */
    public final ViewModelLazy viewModel;
    public final Lazy bindingLazy;

    public WidgetSettingsActivity() {
        Function0 factoryProducer = new Function0() {
            @Override
            public final Object invoke() {
                return WidgetSettingsActivity.this.getDefaultViewModelProviderFactory();
            }
        };
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WidgetSettingsViewModel.class), new Function0() {
            @Override
            public final Object invoke() {
                return WidgetSettingsActivity.this.getViewModelStore();
            }
        }, factoryProducer, new Function0() {
            @Override
            public final Object invoke() {
                return WidgetSettingsActivity.this.getDefaultViewModelCreationExtras();
            }
        });
        this.bindingLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new ActionDispatcher(WidgetSettingsActivity.this, 24).invoke();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Pops only while at least two entries exist; with one left, back finishes the activity
        // and the result stays as last set.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            supportFragmentManager2.popBackStack();
            return;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Result stays RESULT_CANCELED unless changed later, so leaving the screen early
        // counts as not configured.
        setResult(RESULT_CANCELED);
        ViewModelLazy viewModelLazy = this.viewModel;
        SyncPreferences preferenceManager = ((WidgetSettingsViewModel) viewModelLazy.getValue()).preferenceManager;
        // Throws when the view model's preferenceManager was never assigned before this point.
        if (preferenceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        // Any non-empty auth token counts as signed in; an empty one sends the user to login.
        if (preferenceManager.getAuthToken().length() > 0) {
            // The flag lives in the view model, so the widget query runs once per view model, not
            // on every recreation. It is set before the extras are checked, so a launch without
            // extras is also marked initialized and never retried.
            if (!((WidgetSettingsViewModel) viewModelLazy.getValue()).initialized) {
                WidgetSettingsViewModel value = (WidgetSettingsViewModel) viewModelLazy.getValue();
                Bundle intent = getIntent().getExtras();
                value.initialized = true;
                if (intent != null) {
                    // Defaults to 0 when the launching intent has no "appWidgetId" extra.
                    int widgetId = value.widgetId = intent.getInt("appWidgetId", 0);
                    CompositeDisposable disposables = value.disposables;
                    WidgetRepository widgetRepository = value.widgetRepository;
                    if (widgetRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("widgetRepository");
                        throw null;
                    }
                    WidgetDao widgetDao = widgetRepository.widgetDao;
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE systemId = ? LIMIT 1", 1);
                    // Room binding indexes start at 1, matching the single "?" declared by the
                    // argument count of 1 above.
                    query.bindLong(1, widgetId);
                    // Loads the widget row off the main thread and delivers the result on the main thread.
                    Single source = Single.fromCallable(new RoomQueryRunner(2, widgetDao, query)).subscribeOn(Schedulers.io());
                    IndexedCallback mapper = new IndexedCallback(widgetRepository, 6);
                    Single single = source.map(mapper).observeOn(AndroidSchedulers.mainThread());
                    WidgetSettingsObserver onSuccess = new WidgetSettingsObserver(value);
                    IndexedCallback onError = new IndexedCallback(value, 7);
                    CallbackObserver observer = new CallbackObserver(1, onSuccess, onError);
                    single.subscribe(observer);
                    // The subscription is kept in the view model's CompositeDisposable rather than
                    // in the activity.
                    disposables.add(observer);
                }
            }
            getBinding();
            getBinding();
            WidgetSettingsViewModel viewModel2 = (WidgetSettingsViewModel) viewModelLazy.getValue();
            FrameLayout container = getBinding().container;
            EdgeToEdge.apply(container);
            // On recreation the saved roots win. On first launch a single root from
            // R.string.widgetSettingsScreen seeds the stack.
            if (bundle != null) {
                showPreferenceRoots(bundle.getStringArrayList("preferenceRootList"));
                return;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(getString(R.string.widgetSettingsScreen));
            // Also stored on the intent, under the same key that onSaveInstanceState writes and
            // recreation reads.
            getIntent().putStringArrayListExtra("preferenceRootList", arrayList);
            showPreferenceRoots(arrayList);
            return;
        }
        // Not signed in: leave the widget setup and open the login screen.
        finish();
        // finish() is called before the login screen starts, and the RESULT_CANCELED set earlier
        // is what the caller receives. NEW_TASK with CLEAR_TASK makes login the root of a fresh
        // task.
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Reads entries bottom to top by their tag-equals-name convention. Fragments lacking a
        // "preferenceRoot" argument are skipped, so the saved list replays in the same order.
        Iterator iterator2 = RangesKt.until(0, getSupportFragmentManager().getBackStackEntryCount()).iterator();
        while (iterator2.hasNext()) {
            FragmentManager.BackStackEntry backStackEntryAt = getSupportFragmentManager().getBackStackEntryAt(((IntIterator) iterator2).nextInt());
            Fragment fragmentById = getSupportFragmentManager().findFragmentByTag(backStackEntryAt.getName());
            if (fragmentById != null) {
                Bundle arguments = fragmentById.getArguments();
                String string = null;
                if (arguments != null) {
                    string = arguments.getString("preferenceRoot");
                }
                if (string != null) {
                    arrayList.add(string);
                }
            }
        }
        outState.putStringArrayList("preferenceRootList", arrayList);
        super.onSaveInstanceState(outState);
    }

    public final WidgetSettingsBinding getBinding() {
        return (WidgetSettingsBinding) this.bindingLazy.getValue();
    }

    // Clears the back stack and pushes one widget settings fragment per preference root.
    public final void showPreferenceRoots(ArrayList list) {
        // Synchronous pops make the count shrink each pass, so a rebuild always starts from an
        // empty stack.
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        if (list != null) {
            Iterator iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                String preference = (String) iterator2.next();
                FragmentTransaction backStackRecord = getSupportFragmentManager().beginTransaction();
                int i2 = WidgetConfigFragment.DEFAULT_VALUE;
                Fragment widgetConfigFragment = new WidgetConfigFragment();
                Bundle bundle = new Bundle();
                // Loads the widget preference XML at the given root. The root key doubles as tag
                // and back-stack name so onSaveInstanceState can find the fragment again.
                bundle.putInt("preferenceResId", R.xml.preference_widget_settings);
                bundle.putString("preferenceRoot", preference);
                widgetConfigFragment.setArguments(bundle);
                backStackRecord.replace(R.id.container, widgetConfigFragment, preference);
                backStackRecord.addToBackStack(preference);
                backStackRecord.commit();
            }
        }
    }
}
