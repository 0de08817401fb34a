/*
 * Hosts the main screen: a side menu of ten rows slides beside a content area that holds one
 * fragment for the selected list, while two menu entries open separate activities. onCreate builds
 * the menu and moves the inflated content view into a SlidingRootNavLayout. It then restores or
 * picks the selection and, on a fresh start, syncs and counts files. showItem is the one switch
 * from ItemType to screen, and openItem and onBackPressed both route through it. Selection state
 * lives in TaskOverviewViewModel and the saved Bundle, and onCreate must set the two view fields
 * before other methods read them.
 */
package com.zalranix.takewith.ui.activity;

import androidx.room.RoomSQLiteQuery;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.AndroidSchedulers;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.BaseActivity;
import com.zalranix.takewith.BindingInflater;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.CategoryFragment;
import com.zalranix.takewith.CompletedTasksFragment;
import com.zalranix.takewith.CalendarViewModel;
import com.zalranix.takewith.SevenDaysTasksFragment;
import com.yarolegovich.slidingrootnav.util.ActionBarToggleAdapter;
import com.yarolegovich.slidingrootnav.util.DrawerListenerAdapter;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.yarolegovich.slidingrootnav.transform.ElevationTransformation;
import com.zalranix.takewith.ErrorCallback;
import io.reactivex.functions.Consumer;
import com.zalranix.takewith.FileDao;
import com.zalranix.takewith.QueryCallable;
import com.zalranix.takewith.FileSource;
import com.zalranix.takewith.FilterTasksFragment;
import com.zalranix.takewith.FiltersMenuItem;
import com.zalranix.takewith.CategoriesMenuItem;
import com.zalranix.takewith.HeaderView;
import com.zalranix.takewith.InboxFragment;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.ItemRowView;
import com.zalranix.takewith.ItemType;
import kotlin.Lazy;
import com.zalranix.takewith.MainActivityCallback;
import com.zalranix.takewith.MainActivityFunction;
import com.zalranix.takewith.MainActivityRunnable;
import com.zalranix.takewith.MainBinding;
import com.zalranix.takewith.MainMenuBinding;
import com.zalranix.takewith.MainMenuView;
import com.zalranix.takewith.ui.menu.FooterView;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.MenuHeaderBinding;
import com.zalranix.takewith.MenuHeaderBindingImpl;
import com.yarolegovich.slidingrootnav.util.HiddenMenuClickConsumer;
import com.zalranix.takewith.MenuItemListener;
import com.zalranix.takewith.MenuItemView;
import com.zalranix.takewith.MenuItemViewImpl;
import com.zalranix.takewith.NotesFragment;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.TaskRunnable;
import com.zalranix.takewith.PermissionUtils;
import com.zalranix.takewith.R;
import com.yarolegovich.slidingrootnav.transform.RootTransformation;
import com.yarolegovich.slidingrootnav.transform.ScaleTransformation;
import com.zalranix.takewith.NoOpCallback;
import com.zalranix.takewith.SimpleRunnable;
import com.zalranix.takewith.AppLocator;
import com.zalranix.takewith.ServiceBundle;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;
import com.zalranix.takewith.SuccessCallback;
import com.zalranix.takewith.SyncUtils;
import com.zalranix.takewith.TaskOverviewViewModel;
import com.zalranix.takewith.ToastUtils;
import com.zalranix.takewith.TodayFragment;
import com.yarolegovich.slidingrootnav.transform.CompositeTransformation;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.model.events.OpenMenuItemEvent;
import com.zalranix.takewith.model.events.TokenExpiredEvent;
import com.zalranix.takewith.model.events.WrongDateTimeEvent;
import com.zalranix.takewith.ui.activity.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

/**
 * Implements View.OnClickListener so it can serve as the menu header binding's click listener,
 * which onCreate assigns.
 */
public final class MainActivity extends BaseActivity implements MenuItemListener, View.OnClickListener {
    public static final int DEFAULT_INDEX;

    /**
     * Set near the end of onCreate; every other reader except closeDrawerIfOpen treats null as an
     * error and throws.
     */
    public SlidingRootNavLayout slidingRootNav;

    /**
     * Set in onCreate before the sliding layout is built; showItem and onSaveInstanceState read
     * its selection and throw while it is still null.
     */
    public MainMenuView mainMenuView;

    /**
     * Becomes true after the first back press on the Today screen when double-click-to-quit is on;
     * while it is true, the next back press leaves through super.onBackPressed.
     */
    public boolean backPressedOnce;

    /**
     * Created through the three ActivityViewModelProvider instances on the first getValue, then
     * reused. As a ViewModel it outlives configuration changes, which is why the selection is kept
     * there.
     */
    public final ViewModelLazy viewModel;

    /**
     * Built once by MainActivityFunction(this, 2) on the first getValue; onCreate reads it before
     * it looks up android.R.id.content.
     */
    public final Lazy bindingLazy;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Nothing is built here: both lazies wait for their first getValue, so no view model or
     * binding exists until onCreate touches them.
     */
    public MainActivity() {
        ActivityViewModelProvider storeProvider = new ActivityViewModelProvider(this, 0);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TaskOverviewViewModel.class), new ActivityViewModelProvider(this, 1), storeProvider, new ActivityViewModelProvider(this, 2));
        bindingLazy = LazyKt.lazy(new MainActivityFunction(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // Order of handling: an open menu is closed first, then any screen other than Today goes
        // back to Today, and only from Today can the activity be left.
        SlidingRootNavLayout rootNav = slidingRootNav;
        if (rootNav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
            // The null check always ends in a throw, either from the helper call or from throw
            // null raising a NullPointerException; the same pattern recurs throughout.
            throw null;
        }
        if (!rootNav.isMenuClosed()) {
            // Offset 0.0 shuts the menu, and the back press is consumed with nothing else done.
            rootNav.changeMenuVisibility(true, 0.0f);
            return;
        }

        // replaceFragment commits synchronously, so the fragment found here is always the last one
        // shown.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof TodayFragment) {
            if (!backPressedOnce) {
                SyncPreferences preferences = getViewModel().preferenceManager;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                // The double-click-to-quit preference reads true when it was never set, so by
                // default two presses are needed to leave.
                if (preferences.preferences.getBoolean(preferences.doubleClickToQuitPref, true)) {
                    backPressedOnce = true;
                    ToastUtils.showToast(this, R.string.click_back_again_to_exit);

                    // The Handler is created on the main thread here, so
                    // MainActivityRunnable(this, 1) runs on the main thread 2000 ms later.
                    new Handler().postDelayed(new MainActivityRunnable(this, 1), 2000L);
                    return;
                }
            }
            // Reached with the preference off, or when backPressedOnce is already true.
            super.onBackPressed();
        } else {
            // Back from any other screen returns to Today instead of leaving, because fragment
            // swaps keep no back stack.
            showItem(ItemType.TODAY, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        // A null view maps to a null id and is ignored; only the menu header's layout id opens the
        // account screen.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.headerLayout) {
            startActivity(new Intent(MainActivity.this, AccountActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing Bundle or key reads as false, so the menu starts closed on a fresh launch.
        getViewModel().menuOpened = savedInstanceState != null && savedInstanceState.getBoolean("bundle_menu_opened", false);

        TaskOverviewViewModel overviewViewModel = getViewModel();
        // Extras let the launching intent preselect a menu item; without them the view model keeps
        // its current selection.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key reads as 0, which matches only if some ItemType has id 0. An id that
            // no type has leaves foundItemType null, and TODAY is chosen instead.
            int itemTypeId = extras.getInt("menu_item_type_id");
            ItemType[] itemTypes = ItemType.values();
            int length = itemTypes.length;
            int index = 0;
            ItemType foundItemType;
            while (true) {
                if (index >= length) {
                    foundItemType = null;
                    break;
                }
                foundItemType = itemTypes[index];
                if (itemTypeId == foundItemType.id) {
                    break;
                }
                index++;
            }
            overviewViewModel.selectedItemType = foundItemType != null ? foundItemType : ItemType.TODAY;

            // Null when the extra is absent; showItem needs a non-null id for category and filter
            // items.
            overviewViewModel.selectedItemId = extras.getString("menu_item_id");
        }

        // Reading the lazy binding inflates the content view.
        MainBinding binding = (MainBinding) this.bindingLazy.getValue();
        MainBinding contentBinding = (MainBinding) this.bindingLazy.getValue();

        getViewModel();
        ArrayList<ItemRowView> menuItems = new ArrayList<>();
        // The header gets its own binding, inflated with attach set to true, so its views become
        // children of headerView.
        final HeaderView headerView = new HeaderView(this, null);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        MenuHeaderBinding headerBinding = (MenuHeaderBinding) BindingInflater.inflate(layoutInflater, R.layout.view_main_menu_header, headerView, true);
        headerView.binding = headerBinding;
        MenuHeaderBindingImpl headerBindingImpl = (MenuHeaderBindingImpl) headerBinding;
        // Clicks on the header reach onClick below, which opens AccountActivity for the
        // headerLayout id.
        headerBindingImpl.clickListener = this;
        // Sets a dirty bit under the binding's own lock and then requests a rebind, so the
        // listener assigned just above gets bound.
        synchronized (headerBindingImpl) {
            headerBindingImpl.dirtyFlags |= 2L;
        }
        headerBindingImpl.notifyPropertyChanged(10);
        headerBindingImpl.requestRebind();

        // Rows appear in the menu body in the order they are added: six fixed screens, then
        // categories, filters, search and settings.
        menuItems.add(new MenuItemViewImpl(this, ItemType.INBOX, this));
        menuItems.add(new MenuItemViewImpl(this, ItemType.TODAY, this));
        menuItems.add(new MenuItemViewImpl(this, ItemType.DAYS_7, this));
        menuItems.add(new MenuItemViewImpl(this, ItemType.CALENDAR, this));
        menuItems.add(new MenuItemViewImpl(this, ItemType.NOTES, this));
        menuItems.add(new MenuItemViewImpl(this, ItemType.COMPLETED, this));
        menuItems.add(new CategoriesMenuItem(this, this));
        menuItems.add(new FiltersMenuItem(this, this));

        menuItems.add(new MenuItemViewImpl(this, ItemType.SEARCH, this));
        menuItems.add(new MenuItemViewImpl(this, ItemType.SETTINGS, this));

        MainMenuView mainMenuView = new MainMenuView(this);
        MainMenuBinding menuBinding = mainMenuView.getBinding();
        ViewGroup headerContainer = menuBinding.header;
        // The header container is cleared before headerView is added, so it holds exactly one
        // header.
        headerContainer.removeAllViews();
        headerContainer.addView(headerView);
        menuBinding.footer.addView(new FooterView(this, null));

        for (ItemRowView menuItem : menuItems) {
            menuBinding.body.addView(menuItem);
        }

        // On recreation the menu highlight comes from the Bundle written by onSaveInstanceState.
        // ItemType.valueOf throws IllegalArgumentException for a name that no constant has.
        if (savedInstanceState != null) {
            String str = savedInstanceState.getString("bundle_selected_item_type");
            if (str != null) {
                ItemType selectedItemType = ItemType.valueOf(str);
                String selectedItemId = savedInstanceState.getString("bundle_selected_item_id");
                mainMenuView.selectItem(selectedItemType, selectedItemId);
            }
        }

        this.mainMenuView = mainMenuView;

        // With these lists empty, the root gets the default scale-plus-elevation transformation
        // and no extra drag listeners.
        ArrayList<RootTransformation> transformations = new ArrayList<>();
        ArrayList<DrawerListenerAdapter> dragListeners = new ArrayList<>();
        ArrayList<DrawerListenerAdapter> dragStateListeners = new ArrayList<>();

        // 180 dp in pixels: at density 2.625, 180 × 2.625 = 472.5, which rounds to 473 px.
        int maxDragDistance = Math.round(
                getResources().getDisplayMetrics().density * 180);
        boolean isMenuOpened = getViewModel().menuOpened;

        // In a right-to-left locale the menu sits on the right, so the content slides away from
        // the right edge.
        SlideGravity gravity =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? SlideGravity.RIGHT : SlideGravity.LEFT;

        MainMenuView menuView = this.mainMenuView;
        if (menuView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
            throw null;
        }

        // The single child is the content view that reading the binding put in place. Any other
        // child count throws IllegalStateException with the srn_ex_bad_content_view text.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        if (rootView.getChildCount() != 1) {
            throw new IllegalStateException(
                    this.getString(R.string.srn_ex_bad_content_view));
        }

        final View contentView = rootView.getChildAt(0);

        // The content view has to be detached from android.R.id.content before it can be
        // re-parented inside SlidingRootNavLayout.
        rootView.removeAllViews();

        SlidingRootNavLayout slidingRootNav = new SlidingRootNavLayout(this);
        slidingRootNav.setId(R.id.srn_root_layout);

        CompositeTransformation rootTransform;
        if (transformations.isEmpty()) {
            ScaleTransformation scaleTransformation = new ScaleTransformation();
            // The elevation is 8 dp; at density 3 that is 24 px.
            float elevation = Math.round(getResources().getDisplayMetrics().density * 8);
            List<RootTransformation> defaultTransformations = Arrays.asList(new RootTransformation[]{scaleTransformation, new ElevationTransformation(elevation)});
            rootTransform = new CompositeTransformation(defaultTransformations);
        } else {
            rootTransform = new CompositeTransformation(transformations);
        }

        slidingRootNav.setRootTransformation(rootTransform);

        slidingRootNav.setMaxDragDistance(maxDragDistance);
        slidingRootNav.setGravity(gravity);
        slidingRootNav.setRootView(contentView);

        // While the menu is open, touches on the content are not passed to its views.
        slidingRootNav.setContentClickableWhenMenuOpened(false);

        for (DrawerListenerAdapter listener : dragListeners) {
            slidingRootNav.addDragListener(listener);
        }
        for (DrawerListenerAdapter listener : dragStateListeners) {
            slidingRootNav.addDragStateListener(listener);
        }

        HiddenMenuClickConsumer menuHostView = new HiddenMenuClickConsumer(this);
        menuHostView.setMenuHost(slidingRootNav);

        // Add order sets the stacking order: menu at the bottom, then the host view, then content
        // on top.
        // The open content slides by maxDragDistance and shrinks to 65 % about its centre, so the
        // menu's rows end where it begins and their counts and arrows show.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // At 1080 px wide and density 3, maxDragDistance is 540 and 1080 × 0.35 / 2 = 189, so the
        // end padding is 1080 − 540 − 189 = 351 px.
        menuView.setPaddingRelative(0, 0, screenWidth - maxDragDistance - Math.round(screenWidth * 0.35f / 2), 0);
        slidingRootNav.addView(menuView);
        slidingRootNav.addView(menuHostView);
        slidingRootNav.addView(contentView);

        // The new layout takes the place of the removed content view as the only child of
        // android.R.id.content.
        rootView.addView(slidingRootNav);

        // Reopens a menu that was open before recreation, at full offset 1.0 and without
        // animation, since the first argument is false.
        if (isMenuOpened) {
            slidingRootNav.changeMenuVisibility(false, 1.0f);
        }

        slidingRootNav.setMenuLocked(false);

        // Assigned only after the layout is fully built, so any earlier read through this field
        // would throw.
        this.slidingRootNav = slidingRootNav;

        // Passing this as the owner ties each of the four subscriptions to the activity's
        // lifecycle.
        getViewModel().todayTasks.observe(this, new ObserverWrapper(new MainActivityCallback(this, 2), 3));
        getViewModel().overdueTasks.observe(this, new ObserverWrapper(new MainActivityCallback(this, 3), 3));
        getViewModel().upcomingTasks.observe(this, new ObserverWrapper(new MainActivityCallback(this, 0), 3));
        getViewModel().changeCount.observe(this, new ObserverWrapper(new MainActivityCallback(this, 1), 3));

        // Runs only on a fresh start. After recreation the fragment manager restores the content
        // fragment itself, and sync and the count query are not repeated.
        if (savedInstanceState == null) {
            ItemType startItemType = getViewModel().selectedItemType;
            String startItemId = getViewModel().selectedItemId;
            showItem(startItemType, startItemId, null);
            // showItem leaves selectedItemType unchanged for an item that opens an activity, and
            // puts no fragment in the container, so Today is loaded behind it.
            if (getViewModel().selectedItemType.opensActivity) {
                showItem(ItemType.TODAY, null, null);
            }

            SyncUtils syncUtils = getViewModel().syncUtils;
            if (syncUtils == null) {
                Intrinsics.throwUninitializedPropertyAccessException("syncUtils");
                throw null;
            }
            // Called once per fresh launch, not on rotation.
            syncUtils.sync();

            {
                TaskOverviewViewModel countViewModel = getViewModel();
                MainActivityFunction onCountLoaded = new MainActivityFunction(this, 0);
                // Adding the observer to the view model's CompositeDisposable means it is disposed
                // together with the model's other subscriptions.
                CompositeDisposable disposables = countViewModel.disposables;
                FileSource fileSource = countViewModel.syncManager;
                if (fileSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileSource");
                    throw null;
                }
                FileDao fileDao = fileSource.fileDao;
                // Counts files that still have to be uploaded or deleted on the server.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Count(*) FROM file WHERE (fileUploaded = 0 AND fileDeleted = 0) OR (fileUploaded = 1 AND fileDeleted = 1)", 0);
                // The query runs on the io scheduler, and its count is delivered on the main
                // thread to onCountLoaded through SuccessCallback.
                Single single = Single.fromCallable(new QueryCallable(fileDao, query, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                SuccessCallback onSuccess = new SuccessCallback(onCountLoaded, 12);
                // ON_ERROR_MISSING passes a failed query to RxJava's global error handler rather
                // than to a local callback.
                Consumer onError = Functions.ON_ERROR_MISSING;
                CallbackObserver observer = new CallbackObserver(1, onSuccess, onError);
                single.subscribe(observer);
                disposables.add(observer);
            }

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the request.
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtils permissionUtils = getViewModel().localDataSource;
                if (permissionUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionUtils");
                    throw null;
                }
                permissionUtils.requestPermission(this, new NoOpCallback(8),
                        new MainActivityFunction(this, 1), "android.permission.POST_NOTIFICATIONS");
            }
        }
    }

    /**
     * Every call returns the same cached instance, so the repeated calls across this class all
     * reach one model.
     */
    public final TaskOverviewViewModel getViewModel() {
        return (TaskOverviewViewModel) this.viewModel.getValue();
    }

    /** Signed out meanwhile (loginStatus 0): the sign-in screen replaces the app's screens, as after an expired token. */
    @Override
    protected final void onStart() {
        super.onStart();
        // Comparing Integer 0 with equals means a null status does not redirect; only an explicit
        // 0 does.
        if (Integer.valueOf(0).equals(((ServiceBundle) AppLocator.getComponent().sessionRepositoryProvider.get()).cache.loginStatus.getValue())) {
            // NEW_TASK combined with CLEAR_TASK ends this task, so back from the sign-in screen
            // cannot return here.
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /**
     * All three handlers skip work while the activity is finishing. They hand their runnable to
     * runOnUiThread, which runs it at once when already on the main thread.
     */
    @Subscribe
    public final void onEventMainThread(TokenExpiredEvent event) {
        if (!isFinishing()) {
            runOnUiThread(new SimpleRunnable(1));
        }
    }

    @Subscribe
    public final void onEventMainThread(WrongDateTimeEvent event) {
        if (!isFinishing()) {
            runOnUiThread(new MainActivityRunnable(this, 0));
        }
    }

    @Subscribe
    public final void onEventMainThread(OpenMenuItemEvent event) {
        if (!isFinishing()) {
            runOnUiThread(new TaskRunnable(24, this, event));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The keys written here are the ones onCreate reads back. The type is saved by enum name,
        // and a null type saves null, so onCreate then skips restoring the highlight.
        MainMenuView menuView = mainMenuView;
        if (menuView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
            throw null;
        }
        ItemType itemType = menuView.selectedItemType;
        outState.putString("bundle_selected_item_type", itemType != null ? itemType
                .name()
                : null);
        outState.putString("bundle_selected_item_id", menuView.selectedItemId);
        SlidingRootNavLayout rootNav = slidingRootNav;
        if (rootNav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
            throw null;
        }
        // Saves whether the menu was open, so onCreate can reopen it at full offset.
        outState.putBoolean("bundle_menu_opened", !rootNav.isMenuClosed());
        super.onSaveInstanceState(outState);
    }

    public final void openItem(ItemType itemType, String itemId,
                               String title) {
        // The menu is shut only for items shown as fragments; an item that opens an activity
        // leaves it as it was.
        if (!itemType.opensActivity) {
            SlidingRootNavLayout rootNav = slidingRootNav;
            if (rootNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
                throw null;
            }
            rootNav.changeMenuVisibility(true, 0.0f);
        }
        showItem(itemType, itemId, title);
    }

    public final void showItem(ItemType itemType, String itemId,
                               String title) {
        // Cases follow ItemType ordinals, so reordering the enum constants changes which screen
        // each case opens. Ordinals with no case throw NoWhenBranchMatchedException.
        switch (itemType.ordinal()) {
            case 0: {
                // Each fragment case first records the selection in the view model, which outlives
                // recreation, then updates the menu highlight, then swaps the fragment.
                getViewModel().selectedItemType = itemType;
                getViewModel().selectedItemId = itemId;
                MainMenuView menuView = mainMenuView;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                    throw null;
                }
                menuView.selectItem(itemType, itemId);
                replaceFragment(new InboxFragment());
                return;
            }
            case 1: {
                getViewModel().selectedItemType = itemType;
                getViewModel().selectedItemId = itemId;
                MainMenuView menuView = mainMenuView;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                    throw null;
                }
                menuView.selectItem(itemType, itemId);
                replaceFragment(new TodayFragment());
                return;
            }
            case 2: {
                getViewModel().selectedItemType = itemType;
                getViewModel().selectedItemId = itemId;
                MainMenuView menuView = mainMenuView;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                    throw null;
                }
                menuView.selectItem(itemType, itemId);
                replaceFragment(new SevenDaysTasksFragment());
                return;
            }
            case 3: {
                getViewModel().selectedItemType = itemType;
                getViewModel().selectedItemId = itemId;
                MainMenuView menuView = mainMenuView;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                    throw null;
                }
                menuView.selectItem(itemType, itemId);
                // Shows the CalendarViewModel class as the content fragment.
                replaceFragment(new CalendarViewModel());
                return;
            }
            case 4:
                // A category needs an id. With a null itemId the switch breaks, and the selection,
                // the highlight and the fragment all stay as they were.
                if (itemId != null) {
                    getViewModel().selectedItemType = itemType;
                    getViewModel().selectedItemId = itemId;
                    MainMenuView menuView = mainMenuView;
                    if (menuView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                        throw null;
                    }
                    menuView.selectItem(itemType, itemId);
                    Fragment fragment = new CategoryFragment();
                    Bundle extras = new Bundle();
                    extras.putString("categoryId", itemId);
                    // The title may be null and is passed as given under categoryName.
                    extras.putString("categoryName", title);
                    fragment.setArguments(extras);
                    replaceFragment(fragment);
                    return;
                }
                break;
            case 5: {
                getViewModel().selectedItemType = itemType;
                getViewModel().selectedItemId = itemId;
                MainMenuView menuView = mainMenuView;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                    throw null;
                }
                menuView.selectItem(itemType, itemId);
                replaceFragment(new NotesFragment());
                return;
            }
            case 6:
                // As with categories, a null filter id leaves everything unchanged.
                if (itemId != null) {
                    getViewModel().selectedItemType = itemType;
                    getViewModel().selectedItemId = itemId;
                    MainMenuView menuView = mainMenuView;
                    if (menuView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                        throw null;
                    }
                    menuView.selectItem(itemType, itemId);
                    Fragment fragment = new FilterTasksFragment();
                    Bundle extras = new Bundle();
                    extras.putString("filterId", itemId);
                    fragment.setArguments(extras);
                    replaceFragment(fragment);
                    return;
                }
                break;
            // Activity cases store no selection, so the view model and the menu highlight keep the
            // previous screen.
            case 7:
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                return;
            case 8: {
                Intent i = new Intent(MainActivity.this, SettingsActivity.class);
                ArrayList<String> preferenceRootList = new ArrayList<>();
                // The settings screen's string goes in as the only entry of the preferenceRootList
                // extra.
                preferenceRootList.add(this.getString(R.string.settingsScreen));
                i.putStringArrayListExtra("preferenceRootList", preferenceRootList);
                startActivity(i);
                return;
            }
            case 9: {
                getViewModel().selectedItemType = itemType;
                getViewModel().selectedItemId = itemId;
                MainMenuView menuView = mainMenuView;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                    throw null;
                }
                menuView.selectItem(itemType, itemId);
                replaceFragment(new CompletedTasksFragment());
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** Closes the side menu with its animation when it is open. */
    public final void closeDrawerIfOpen() {
        SlidingRootNavLayout rootNav = slidingRootNav;
        // Tolerates null, unlike the other readers of the field, so it does nothing before
        // onCreate has built the layout.
        if (rootNav != null && !rootNav.isMenuClosed()) {
            rootNav.closeMenu(true);
        }
    }

    public final void setupToolbar(MaterialToolbar toolbar, String title,
                                   boolean isSubcategory) {
        // Calls the inherited five-argument setupToolbar, with two true flags, before attaching
        // the menu toggle.
        setupToolbar(toolbar, true, true, title, isSubcategory);

        // This adapter stands in for the DrawerLayout that ActionBarDrawerToggle's constructor
        // takes, with the sliding layout set as its adaptee.
        ActionBarToggleAdapter toggleAdaptee = new ActionBarToggleAdapter(this);
        SlidingRootNavLayout rootNav = slidingRootNav;
        if (rootNav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
            throw null;
        }
        toggleAdaptee.setAdaptee(rootNav.getLayout());

        // No content description resources are given (0).
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, toggleAdaptee, toolbar, 0, 0);
        // The arrow starts at the menu's current position.
        toggle.syncState();

        {
            MainMenuView menuView = mainMenuView;
            if (menuView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainMenuView");
                throw null;
            }
            // The same listener object is registered for both drag-position and drag-state
            // changes, and each setupToolbar call registers another one.
            DrawerListenerAdapter listener = new DrawerListenerAdapter();
            listener.adaptee = toggle;
            listener.drawer = menuView;
            SlidingRootNavLayout dragRootNav = slidingRootNav;
            if (dragRootNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
                throw null;
            }
            dragRootNav.getLayout().addDragListener(listener);
            SlidingRootNavLayout stateRootNav = slidingRootNav;
            if (stateRootNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
                throw null;
            }
            stateRootNav.getLayout().addDragStateListener(listener);
        }
    }

    // Replaces the content fragment and commits immediately, allowing state loss.
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replacing removes whatever fragment the container held, so the container has at most
            // one content fragment.
            transaction.replace(R.id.container, fragment, null);
            // Fragment swaps never go onto the back stack (commitNow disallows it). Back handling
            // relies on the Today redirect instead. Committing now with state loss allowed lets
            // showItem run after onSaveInstanceState.
            transaction.commitNowAllowingStateLoss();
        }
    }

}
