/*
 * Lets the user choose which device calendars to use and stores that choice. onCreate fills the
 * list from the previously saved calendar ids, observes the ViewModel's calendar list and asks for
 * calendar read and write permission. The save menu item writes the adapter's current selection
 * back as JSON, marks the settings as unsynced and posts a restart event before closing.
 */
package com.zalranix.takewith.ui.activity;

import kotlin.LazyKt;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.ActionCallback3;
import com.zalranix.takewith.ActivityCallbackFactory;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.CalendarsAdapter;
import com.zalranix.takewith.CalendarsBinding;
import com.zalranix.takewith.CalendarsViewModel;
import com.zalranix.takewith.CalendarsViewModelFactory;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.JsonHelper;
import kotlin.Lazy;
import androidx.lifecycle.LiveData;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.PermissionUtils;
import com.zalranix.takewith.R;
import com.zalranix.takewith.NoOpCallback;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.model.events.RestartAppSettingsEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Reflection;

public final class CalendarsActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;

    // ViewModel for handling calendar data
    public final ViewModelLazy viewModel;

    public CalendarsActivity() {
        // Initialize ViewModel with dependencies
        final CalendarsViewModelFactory factory1 = new CalendarsViewModelFactory(this, DEFAULT_VALUE);
        // ViewModelLazy receives the factories in store, factory and extras producer order; the
        // ViewModel is not created until getViewModel runs.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CalendarsViewModel.class),
                new CalendarsViewModelFactory(this, 1),
                factory1,
                new CalendarsViewModelFactory(this, 2)
        );
    }

    public CalendarsAdapter calendarsAdapter;

    public final Lazy binding = LazyKt.lazy(new ActivityCallbackFactory(this, 1));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls only force the lazy binding and the ViewModel to be created before the rest
        // of the setup uses them.
        getBinding();
        getBinding();
        getViewModel();

        // Setup toolbar with back navigation
        final MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        setupToolbar(toolbar, true, true, getString(R.string.calendars), true);

        // Apply edge-to-edge layout
        RecyclerView recyclerView = getBinding().recyclerView;
        EdgeToEdge.apply(recyclerView);

        // Load calendar IDs from preferences
        SyncPreferences preferenceManager = getViewModel().preferenceManager;
        // The saved ids seed the adapter; on save, the adapter's sectionItems list is read back
        // and stored.
        final ArrayList calendarIds = preferenceManager.getSelectedCalendarIds();
        // Setup adapter and bind it to recycler view
        calendarsAdapter = new CalendarsAdapter(calendarIds, this);
        recyclerView = getBinding().recyclerView;
        recyclerView.setAdapter(calendarsAdapter);

        // Observe LiveData for calendars
        final LiveData calendarsData = getViewModel().calendarsData;
        final ActionCallback3 actionCallback = new ActionCallback3(this, 6);
        // The observer is bound to this activity's lifecycle, so calendar list updates arrive only
        // while the activity is active and stop once it is destroyed.
        calendarsData.observe(this, new ObserverWrapper(actionCallback, 2));

        // Both calendar permissions are requested in one call, with one callback built from this
        // activity and a no-op callback as the other handler.
        final PermissionUtils permissionUtils = getViewModel().permissionUtils;
        // Request the required permission
        permissionUtils.requestPermission(this, new ActivityCallbackFactory(this, 0),
                new NoOpCallback(2), "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated save menu visible.
        int menuRes = R.menu.menu_select_calendars;
        getMenuInflater().inflate(menuRes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            // Save selected calendars when save button is clicked
            if (itemId == R.id.save) {
                final CalendarsViewModel viewModel = getViewModel();
                ArrayList calendarIds = calendarsAdapter.sectionItems;
                SyncPreferences preferenceManager = viewModel.preferenceManager;
                // Gson turns the selection list into a JSON array string, which is stored under
                // the key held in selectedCalendarsPref; apply() writes it to disk asynchronously
                // and replaces any earlier value.
                String json = JsonHelper.gson().toJson(calendarIds);
                preferenceManager.preferences.edit().putString(preferenceManager.selectedCalendarsPref, json).apply();
                // apply() has already updated the in-memory preferences, so anything that reacts
                // to the unsynced flag or to RestartAppSettingsEvent reads the new selection.
                preferenceManager.setSettingsSynced(false);

                // Notify app settings update
                EventBus.getDefault().post(new RestartAppSettingsEvent());
                finish();
            }
        } else {
            // Up navigation closes the screen without saving; both branches still call the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final CalendarsBinding getBinding() {
        return (CalendarsBinding) binding.getValue();
    }

    /**
     * getValue creates the ViewModel on first use and returns the same instance after that.
     */
    public final CalendarsViewModel getViewModel() {
        return (CalendarsViewModel) viewModel.getValue();
    }
}
