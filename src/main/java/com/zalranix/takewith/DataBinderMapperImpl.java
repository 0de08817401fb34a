/*
 * Turns Android layout resource ids into data-binding objects for their inflated views. A static
 * table maps each resource id to a case number from 1 to 83, and getDataBinder switches on that
 * number, checks the view's tag string and builds the matching binding. Simple cases pass the view
 * to a one-argument constructor. The others collect child views through
 * BaseViewHolder.mapBindings, cast them by slot, clear tags, attach the binding to the view and
 * call invalidateAll. The View[] overload, convertBrIdToString and getLayoutId cover the other
 * lookups, and collectDependencies names one further mapper.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.material.appbar.MaterialToolbar;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.zalranix.takewith.ui.view.ExpandableItemIndicator;
import com.zalranix.takewith.ui.view.RatioFrameLayout;
import com.zalranix.takewith.ui.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Subclass of the data-binding library's DataBinderMapper. Its only state is the static layoutIds
 * table, filled once when the class initialises, so every instance shares the same mapping. Each
 * method either reads that table or, in getLayoutId, reads LayoutIdLookup.layoutIds, which is
 * keyed by tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Key is an R.layout resource id and value is the case number used by the switch in
     * getDataBinder. The initial capacity of 83 matches the 83 entries put below, so the array
     * does not have to grow while the static block runs. SparseIntArray keeps its keys sorted and
     * finds them by binary search, and it returns 0 for an absent key.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(83);

    static {
        // Numbering starts at 1 so that 0, the value SparseIntArray.get gives for an unknown key,
        // can mean "not one of these layouts". Each number here must equal a case label in
        // getDataBinder. If an entry were renumbered without its case, that layout would be built
        // with another layout's binding code or would fail that case's tag check.
        layoutIds.put(R.layout.activity_account, 1);
        layoutIds.put(R.layout.activity_add_task, 2);
        layoutIds.put(R.layout.activity_calendars, 3);
        layoutIds.put(R.layout.activity_category_manager, 4);
        layoutIds.put(R.layout.activity_category_users, 5);
        layoutIds.put(R.layout.activity_date_time_chooser, 6);
        layoutIds.put(R.layout.activity_edit_category, 7);
        layoutIds.put(R.layout.activity_edit_place, 8);
        layoutIds.put(R.layout.activity_edit_task, 9);
        layoutIds.put(R.layout.activity_history, 10);
        layoutIds.put(R.layout.activity_login, 11);
        layoutIds.put(R.layout.activity_main, 12);
        layoutIds.put(R.layout.activity_paid_feature, 13);
        layoutIds.put(R.layout.activity_place_info, 14);
        layoutIds.put(R.layout.activity_places, 15);
        layoutIds.put(R.layout.activity_search, 16);
        layoutIds.put(R.layout.activity_set_lock_pattern, 17);
        layoutIds.put(R.layout.activity_settings, 18);
        layoutIds.put(R.layout.activity_signup, 19);
        layoutIds.put(R.layout.activity_simple_date_chooser, 20);
        layoutIds.put(R.layout.activity_snooze, 21);
        layoutIds.put(R.layout.activity_sync, 22);
        layoutIds.put(R.layout.activity_task_info, 23);
        layoutIds.put(R.layout.activity_things, 24);
        layoutIds.put(R.layout.activity_turn_on_location, 25);
        layoutIds.put(R.layout.activity_unlock_screen, 26);
        layoutIds.put(R.layout.activity_upgrade, 27);
        layoutIds.put(R.layout.activity_web_view, 28);
        layoutIds.put(R.layout.activity_widget_settings, 29);
        layoutIds.put(R.layout.dialog_change_password, 30);
        layoutIds.put(R.layout.dialog_choose_reminder, 31);
        layoutIds.put(R.layout.dialog_color_picker, 32);
        layoutIds.put(R.layout.dialog_create_reminder_offset, 33);
        layoutIds.put(R.layout.dialog_remove_account, 34);
        layoutIds.put(R.layout.dialog_select_category, 35);
        layoutIds.put(R.layout.dialog_select_place, 36);
        layoutIds.put(R.layout.dialog_select_theme, 37);
        layoutIds.put(R.layout.dialog_select_thing, 38);
        layoutIds.put(R.layout.dialog_select_widget_data, 39);
        layoutIds.put(R.layout.fragment_calendar, 40);
        layoutIds.put(R.layout.fragment_category_tasks, 41);
        layoutIds.put(R.layout.fragment_completed_tasks, 42);
        layoutIds.put(R.layout.fragment_filter_tasks, 43);
        layoutIds.put(R.layout.fragment_inbox, 44);
        layoutIds.put(R.layout.fragment_notes, 45);
        layoutIds.put(R.layout.fragment_seven_days_tasks, 46);
        layoutIds.put(R.layout.fragment_tasks, 47);
        layoutIds.put(R.layout.fragment_today, 48);
        layoutIds.put(R.layout.fragment_today_places, 49);
        layoutIds.put(R.layout.fragment_today_tasks, 50);
        layoutIds.put(R.layout.fragment_today_things, 51);
        layoutIds.put(R.layout.list_item_calendar, 52);
        layoutIds.put(R.layout.list_item_calendar_section, 53);
        layoutIds.put(R.layout.list_item_category_user, 54);
        layoutIds.put(R.layout.list_item_change_action, 55);
        layoutIds.put(R.layout.list_item_choose_place, 56);
        layoutIds.put(R.layout.list_item_choose_thing, 57);
        layoutIds.put(R.layout.list_item_create_reminder_reminder, 58);
        layoutIds.put(R.layout.list_item_edit_reminder_task, 59);
        layoutIds.put(R.layout.list_item_edit_sub_task, 60);
        layoutIds.put(R.layout.list_item_edit_task_files, 61);
        layoutIds.put(R.layout.list_item_edit_task_place, 62);
        layoutIds.put(R.layout.list_item_edit_task_thing, 63);
        layoutIds.put(R.layout.list_item_manage_category, 64);
        layoutIds.put(R.layout.list_item_menu_category, 65);
        layoutIds.put(R.layout.list_item_paid_feature, 66);
        layoutIds.put(R.layout.list_item_select_category, 67);
        layoutIds.put(R.layout.list_item_select_widget_data_type, 68);
        layoutIds.put(R.layout.list_item_theme, 69);
        layoutIds.put(R.layout.list_item_today_place, 70);
        layoutIds.put(R.layout.list_item_today_thing, 71);
        layoutIds.put(R.layout.toolbar, 72);
        layoutIds.put(R.layout.view_date_picker_time_button, 73);
        layoutIds.put(R.layout.view_edit_task_date, 74);
        layoutIds.put(R.layout.view_main_menu, 75);
        layoutIds.put(R.layout.view_main_menu_categories_item, 76);
        layoutIds.put(R.layout.view_main_menu_expandable_item, 77);
        layoutIds.put(R.layout.view_main_menu_footer, 78);
        layoutIds.put(R.layout.view_main_menu_header, 79);
        layoutIds.put(R.layout.view_main_menu_simple_item, 80);
        layoutIds.put(R.layout.view_main_menu_sub_item, 81);
        layoutIds.put(R.layout.view_task_info_date, 82);
        // Last entry, 83. A new layout needs a new put with the next free number and a matching
        // case in getDataBinder. If the put is missing, the lookup returns 0 and getDataBinder
        // returns null. If the case is missing, the switch falls through and also returns null.
        layoutIds.put(R.layout.view_time_picker_all_day_button, 83);
    }

    /**
     * Lists other mappers the library should also consult for layouts this table does not cover.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one mapper is added.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call, so callers get a fresh list and fresh mapper
        // each time rather than a shared one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated view. The resource id goes through layoutIds to a case
     * number. An unknown id yields 0 and falls straight to the final return null. A known id
     * requires a non-null tag on the view, and that tag must equal the layout's own tag string or
     * the case throws. The component argument is not read anywhere in this method.
     */
    @Override
    public final BaseViewHolder getDataBinder(final androidx.databinding.DataBindingComponent component, final View view, final int layoutId) {
        // Example: for R.layout.activity_account the lookup gives 1, which selects case 1. For a
        // resource id that was never put into the table, it gives 0.
        final int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive numbers go on to the tag checks. That is why the table starts at 1.
        if(localizedLayoutId > 0) {
            // The tag is read once here. Later steps may set the view's plain tag to null, but
            // that does not affect this already-read value.
            final Object tag = view.getTag();
            // A known layout whose view has no tag fails here with a plain RuntimeException. The
            // cases below never see a null tag, so their equals calls only ever compare against a
            // real object.
            if(tag == null) throw new RuntimeException("view must have a tag");
            // Every case follows the same pattern: compare the tag with one exact string, return a
            // binding on a match, otherwise throw. No case breaks out of the switch, so reaching
            // the final return null needs a case number outside 1 to 83.
            switch(localizedLayoutId) {
                case  1: {
                    // The string literal is the receiver of equals, so any tag object works. A
                    // String with other text, or a non-String tag, fails the match and goes to the
                    // throw below.
                    if("layout/activity_account_0".equals(tag)) {
                        // Single-argument form: the view alone goes to the binding's constructor,
                        // and none of the child lookup or tag clearing done in the longer cases
                        // appears here.
                        return new AccountBindingImpl(view);
                    }
                    // The message names the layout and appends the received tag. A view inflated
                    // from one layout but passed with another layout's resource id ends up here
                    // and shows its own tag in the error.
                    throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_add_task_0".equals(tag)) {
                        return new AddTaskBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_task is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_calendars_0".equals(tag)) {
                        return new ActivityCalendarsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_calendars is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_category_manager_0".equals(tag)) {
                        // Class names do not always follow layout names. Case 4,
                        // activity_category_manager, builds CategoryListBinding, and case 11,
                        // activity_login, builds SignInBinding. The case number alone decides
                        // which class is built, so a renamed class only needs this line changed.
                        return new CategoryListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category_manager is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_category_users_0".equals(tag)) {
                        return new CategoryUsersBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category_users is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_date_time_chooser_0".equals(tag)) {
                        return new ActivityDateTimeChooserBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_date_time_chooser is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_edit_category_0".equals(tag)) {
                        return new EditCategoryActivityBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_category is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/activity_edit_place_0".equals(tag)) {
                        return new ActivityEditPlaceBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_place is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/activity_edit_task_0".equals(tag)) {
                        return new ActivityEditTaskBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_task is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/activity_history_0".equals(tag)) {
                        return new HistoryActivityBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/activity_login_0".equals(tag)) {
                        return new SignInBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/activity_main_0".equals(tag)) {
                        // Asks mapBindings for a slot array of size 2, with no includes table and
                        // this class's viewsWithIds table. The casts below read slots by fixed
                        // index, so the count must be at least one more than the highest index
                        // read, here 1.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 2, null, ActivityMainBindingImpl.viewsWithIds);
                        // A cast to FrameLayout throws ClassCastException if slot 1 holds a view
                        // of another type, so the layout's shape and this code must agree.
                        final FrameLayout frameLayout = (FrameLayout) bindings[1];
                        // This constructor takes the view, 0 and null instead of the collected
                        // child views, unlike most inline cases that pass each cast view.
                        final ActivityMainBindingImpl binding = new ActivityMainBindingImpl(view, 0, null);
                        // -1L has all 64 bits set, so any bit this binding keeps in dirtyFlags
                        // reads as set from the start.
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // Attaches the finished binding to the view. Slot 0's plain tag was
                        // already set to null on the line before.
                        binding.setRootTag(view);
                        // Called last, after flags, tags and the root link are in place, so the
                        // binding is fully wired when it runs.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/activity_paid_feature_0".equals(tag)) {
                        return new PaidFeatureBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_paid_feature is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/activity_place_info_0".equals(tag)) {
                        return new PlaceInfoBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_place_info is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/activity_places_0".equals(tag)) {
                        return new ActivityPlacesBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_places is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/activity_search_0".equals(tag)) {
                        return new SearchActivityBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/activity_set_lock_pattern_0".equals(tag)) {
                        return new ActivitySetLockPatternBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_lock_pattern is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/activity_signup_0".equals(tag)) {
                        return new SignUpBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/activity_simple_date_chooser_0".equals(tag)) {
                        return new ActivitySimpleDateChooserBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_simple_date_chooser is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/activity_snooze_0".equals(tag)) {
                        return new SnoozeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_snooze is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/activity_sync_0".equals(tag)) {
                        return new ActivitySyncBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sync is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/activity_task_info_0".equals(tag)) {
                        return new TaskInfoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_task_info is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/activity_things_0".equals(tag)) {
                        return new ActivityThingsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_things is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/activity_turn_on_location_0".equals(tag)) {
                        // A count of 1 and no tables means only slot 0 is read. It is cast to
                        // LinearLayout and its tag is set to null. The binding itself is built
                        // from the view alone.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 1, null, null);
                        final ActivityTurnOnLocationBindingImpl binding = new ActivityTurnOnLocationBindingImpl(view, 0, null);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_turn_on_location is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/activity_unlock_screen_0".equals(tag)) {
                        return new ActivityUnlockScreenBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_unlock_screen is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/activity_upgrade_0".equals(tag)) {
                        return new ActivityUpgradeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/activity_web_view_0".equals(tag)) {
                        // Index 1 holds the included toolbar's own binding, not a View, because
                        // the includes table is passed. The cast below to ToolbarIncludeBinding depends
                        // on that slot.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 4, WebViewBindingImpl.includedLayouts, WebViewBindingImpl.viewsWithIds);
                        // Slots 2 and 3 hold plain views, while slot 1 holds the included toolbar
                        // binding as the existing note explains. Constructor order is
                        // linearLayout, toolbar, webView, which is 2, 1, 3 in slot terms, so the
                        // slot order and argument order must not be confused.
                        final LinearLayout linearLayout = (LinearLayout) bindings[2];
                        final ToolbarIncludeBinding toolbar = (ToolbarIncludeBinding) bindings[1];
                        final WebView webView = (WebView) bindings[3];
                        // null is passed where the other constructors take a component. The
                        // component given to getDataBinder is not forwarded here or in any other
                        // inline case.
                        final WebViewBindingImpl binding = new WebViewBindingImpl(null, view, linearLayout, toolbar, webView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // The included binding is read back from the new binding's field, not from
                        // the local toolbar. When it is non-null, its containingBinding is set to
                        // the outer binding. This link is made before invalidateAll at the end of
                        // the case.
                        final BaseViewHolder included = binding.toolbarLayout;
                        if(included != null) {
                            included.containingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/activity_widget_settings_0".equals(tag)) {
                        // Same shape as case 28 with one view fewer: three slots, the included
                        // toolbar binding in slot 1 and a FrameLayout in slot 2. Slot 0 is cleared
                        // as a LinearLayout. The includes table passed here is what places a
                        // binding, not a View, in slot 1.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, ActivityWidgetSettingsBindingImpl.includes, ActivityWidgetSettingsBindingImpl.viewsWithIds);
                        final FrameLayout frameLayout = (FrameLayout) bindings[2];
                        final ToolbarIncludeBinding toolbar = (ToolbarIncludeBinding) bindings[1];
                        final ActivityWidgetSettingsBindingImpl binding = new ActivityWidgetSettingsBindingImpl(null, view, frameLayout, toolbar);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // toolbarBinding is this class's field for the included layout. If it is
                        // null, the container link is skipped and nothing else changes.
                        final BaseViewHolder included = binding.toolbarBinding;
                        if(included != null) {
                            included.containingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_widget_settings is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/dialog_change_password_0".equals(tag)) {
                        return new DialogChangePasswordBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_change_password is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/dialog_choose_reminder_0".equals(tag)) {
                        return new DialogChooseReminderBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_choose_reminder is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/dialog_color_picker_0".equals(tag)) {
                        // Three slots: ColorPickerView in slot 1 and LightnessSlider in slot 2.
                        // Both casts run, so both slots must hold those widget types or the cast
                        // throws, while the constructor receives only the color picker.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, DialogColorPickerBindingImpl.viewsWithIds);
                        final ColorPickerView colorPickerView = (ColorPickerView) bindings[1];
                        final LightnessSlider lightnessSlider = (LightnessSlider) bindings[2];
                        final DialogColorPickerBindingImpl binding = new DialogColorPickerBindingImpl(null, view, colorPickerView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_color_picker is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/dialog_create_reminder_offset_0".equals(tag)) {
                        return new DialogCreateReminderOffsetBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_create_reminder_offset is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/dialog_remove_account_0".equals(tag)) {
                        return new DialogRemoveAccountBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_remove_account is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/dialog_select_category_0".equals(tag)) {
                        // Two slots: slot 1 is the RecyclerView given to the binding, and slot 0
                        // is the LinearLayout whose tag is set to null below.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 2, null, DialogSelectCategoryBindingImpl.viewsWithIds);
                        final RecyclerView recyclerView = (RecyclerView) bindings[1];
                        final DialogSelectCategoryBindingImpl binding = new DialogSelectCategoryBindingImpl(null, view, recyclerView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_category is invalid. Received: " + tag);
                }
                case  36: {
                    if("layout/dialog_select_place_0".equals(tag)) {
                        // Four slots, and again slot order differs from argument order. Slot 1 is
                        // the SearchView, 2 the RecyclerView and 3 a LinearLayout, but the
                        // constructor takes linearLayout, recyclerView, searchView, which is slots
                        // 3, 2, 1.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 4, null, DialogSelectPlaceBindingImpl.viewsWithIds);
                        final LinearLayout linearLayout = (LinearLayout) bindings[3];
                        final RecyclerView recyclerView = (RecyclerView) bindings[2];
                        final SearchView searchView = (SearchView) bindings[1];
                        final DialogSelectPlaceBindingImpl binding = new DialogSelectPlaceBindingImpl(null, view, linearLayout, recyclerView, searchView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_place is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/dialog_select_theme_0".equals(tag)) {
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 2, null, DialogSelectThemeBindingImpl.viewsWithIds);
                        final RecyclerView recyclerView = (RecyclerView) bindings[1];
                        final DialogSelectThemeBindingImpl binding = new DialogSelectThemeBindingImpl(null, view, recyclerView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_theme is invalid. Received: " + tag);
                }
                case  38: {
                    if("layout/dialog_select_thing_0".equals(tag)) {
                        // Same slot layout as dialog_select_place: SearchView in 1, RecyclerView
                        // in 2, LinearLayout in 3, passed to the constructor as 3, 2, 1.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 4, null, DialogSelectThingBindingImpl.viewsWithIds);
                        final LinearLayout linearLayout = (LinearLayout) bindings[3];
                        final RecyclerView recyclerView = (RecyclerView) bindings[2];
                        final SearchView searchView = (SearchView) bindings[1];
                        final DialogSelectThingBindingImpl binding = new DialogSelectThingBindingImpl(null, view, linearLayout, recyclerView, searchView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_thing is invalid. Received: " + tag);
                }
                case  39: {
                    if("layout/dialog_select_widget_data_0".equals(tag)) {
                        // Three slots with two RecyclerViews. Slot 1 becomes the first constructor
                        // argument and slot 2 the second, so swapping them in the layout's id
                        // table would swap the lists the binding sees.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, DialogSelectWidgetDataBindingImpl.viewsWithIds);
                        final RecyclerView firstRecyclerView = (RecyclerView) bindings[1];
                        final RecyclerView secondRecyclerView = (RecyclerView) bindings[2];
                        final DialogSelectWidgetDataBindingImpl binding = new DialogSelectWidgetDataBindingImpl(null, view, firstRecyclerView, secondRecyclerView);
                        binding.dirtyFlags = -1L;
                        ((NestedScrollView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_widget_data is invalid. Received: " + tag);
                }
                case  40: {
                    if("layout/fragment_calendar_0".equals(tag)) {
                        return new FragmentCalendarBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
                }
                case  41: {
                    if("layout/fragment_category_tasks_0".equals(tag)) {
                        // Six slots with an includes table. Slot 0 is a CoordinatorLayout, 1 a
                        // LinearLayout, 2 the included toolbar binding, 3 a FrameLayout, 4 a
                        // SpeedDialOverlayLayout and 5 a SpeedDialView. Every cast runs, so all
                        // six slots must hold these types.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 6, FragmentCategoryTasksBindingImpl.includes, FragmentCategoryTasksBindingImpl.viewsWithIds);
                        final FrameLayout frameLayout = (FrameLayout) bindings[3];
                        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                        final SpeedDialView speedDialView = (SpeedDialView) bindings[5];
                        final SpeedDialOverlayLayout overlayLayout = (SpeedDialOverlayLayout) bindings[4];
                        final ToolbarIncludeBinding toolbar = (ToolbarIncludeBinding) bindings[2];
                        // Constructor order is frameLayout, coordinatorLayout, speedDialView,
                        // toolbar, which is slots 3, 0, 5, 2. The overlay layout from slot 4 is
                        // cast but not passed.
                        final FragmentCategoryTasksBindingImpl binding = new FragmentCategoryTasksBindingImpl(null, view, frameLayout, coordinatorLayout, speedDialView, toolbar);
                        binding.dirtyFlags = -1L;
                        // Slot 0 is reached through the binding's coordinatorLayout field rather
                        // than a fresh cast. Slot 1 is then cleared through a cast because the
                        // constructor did not receive it.
                        binding.coordinatorLayout.setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        // The included binding linked to this container comes from the fabDelegate
                        // field. A null field skips the link.
                        final BaseViewHolder included = binding.fabDelegate;
                        if(included != null) {
                            included.containingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_category_tasks is invalid. Received: " + tag);
                }
                case  42: {
                    if("layout/fragment_completed_tasks_0".equals(tag)) {
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, FragmentCompletedTasksBindingImpl.includes, FragmentCompletedTasksBindingImpl.viewsWithIds);
                        final FrameLayout frameLayout = (FrameLayout) bindings[2];
                        final ToolbarIncludeBinding toolbar = (ToolbarIncludeBinding) bindings[1];
                        final FragmentCompletedTasksBindingImpl binding = new FragmentCompletedTasksBindingImpl(null, view, frameLayout, toolbar);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        final BaseViewHolder included = binding.toolbarLayout;
                        if(included != null) {
                            included.containingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_completed_tasks is invalid. Received: " + tag);
                }
                case  43: {
                    if("layout/fragment_filter_tasks_0".equals(tag)) {
                        // Same six-slot shape as fragment_category_tasks: CoordinatorLayout 0,
                        // LinearLayout 1, toolbar binding 2, FrameLayout 3, overlay 4,
                        // SpeedDialView 5, with the same constructor order of slots 3, 0, 5, 2.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 6, FragmentFilterTasksBindingImpl.includes, FragmentFilterTasksBindingImpl.viewsWithIds);
                        final FrameLayout frameLayout = (FrameLayout) bindings[3];
                        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                        final SpeedDialView speedDialView = (SpeedDialView) bindings[5];
                        final SpeedDialOverlayLayout overlayLayout = (SpeedDialOverlayLayout) bindings[4];
                        final ToolbarIncludeBinding toolbar = (ToolbarIncludeBinding) bindings[2];
                        final FragmentFilterTasksBindingImpl binding = new FragmentFilterTasksBindingImpl(null, view, frameLayout, coordinatorLayout, speedDialView, toolbar);
                        binding.dirtyFlags = -1L;
                        binding.coordinatorLayout.setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        // As in case 41, the container link goes through fabDelegate, and this
                        // runs before setRootTag and invalidateAll.
                        final BaseViewHolder included = binding.fabDelegate;
                        if(included != null) {
                            included.containingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_filter_tasks is invalid. Received: " + tag);
                }
                case  44: {
                    if("layout/fragment_inbox_0".equals(tag)) {
                        // Third use of the six-slot shape. A change to the slot order in one of
                        // cases 41, 43 and 44 has to be made in whichever of them share that
                        // layout shape.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 6, FragmentInboxBindingImpl.includes, FragmentInboxBindingImpl.viewsWithIds);
                        final FrameLayout frameLayout = (FrameLayout) bindings[3];
                        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                        final SpeedDialView speedDialView = (SpeedDialView) bindings[5];
                        final SpeedDialOverlayLayout overlayLayout = (SpeedDialOverlayLayout) bindings[4];
                        final ToolbarIncludeBinding toolbar = (ToolbarIncludeBinding) bindings[2];
                        final FragmentInboxBindingImpl binding = new FragmentInboxBindingImpl(null, view, frameLayout, coordinatorLayout, speedDialView, toolbar);
                        binding.dirtyFlags = -1L;
                        binding.coordinatorLayout.setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        final BaseViewHolder included = binding.fabDelegate;
                        if(included != null) {
                            included.containingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
                }
                case  45: {
                    if("layout/fragment_notes_0".equals(tag)) {
                        return new FragmentNotesBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notes is invalid. Received: " + tag);
                }
                case  46: {
                    if("layout/fragment_seven_days_tasks_0".equals(tag)) {
                        return new FragmentSevenDaysTasksBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_seven_days_tasks is invalid. Received: " + tag);
                }
                case  47: {
                    if("layout/fragment_tasks_0".equals(tag)) {
                        // Three slots with no includes. Here slot 0, the root, is a FrameLayout
                        // and is passed into the constructor, while the RecyclerView sits in slot
                        // 1 and the LinearLayout in slot 2.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, FragmentTasksBindingImpl.viewsWithIds);
                        final FrameLayout frameLayout = (FrameLayout) bindings[0];
                        final LinearLayout linearLayout = (LinearLayout) bindings[2];
                        final RecyclerView recyclerView = (RecyclerView) bindings[1];
                        final FragmentTasksBindingImpl binding = new FragmentTasksBindingImpl(null, view, frameLayout, linearLayout, recyclerView);
                        binding.dirtyFlags = -1L;
                        // Because slot 0 was handed to the constructor, its tag is cleared through
                        // the binding's frameLayout field instead of a cast.
                        binding.frameLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_tasks is invalid. Received: " + tag);
                }
                case  48: {
                    if("layout/fragment_today_0".equals(tag)) {
                        return new TodayBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_today is invalid. Received: " + tag);
                }
                case  49: {
                    if("layout/fragment_today_places_0".equals(tag)) {
                        return new FragmentTodayPlacesBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_today_places is invalid. Received: " + tag);
                }
                case  50: {
                    if("layout/fragment_today_tasks_0".equals(tag)) {
                        return new FragmentTodayTasksBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_today_tasks is invalid. Received: " + tag);
                }
                case  51: {
                    if("layout/fragment_today_things_0".equals(tag)) {
                        return new FragmentTodayThingsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_today_things is invalid. Received: " + tag);
                }
                case  52: {
                    if("layout/list_item_calendar_0".equals(tag)) {
                        // No includes table and no id table, only a count of 3. The casts then
                        // expect the LinearLayout container in slot 0, the TextView in slot 1 and
                        // the CheckBox in slot 2. Constructor order is checkBox, container, title,
                        // which is slots 2, 0, 1.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, null);
                        final CheckBox checkBox = (CheckBox) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final ListItemCalendarBinding binding = new ListItemCalendarBinding(null, view, checkBox, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        // All three collected views get their plain tag set to null through the
                        // binding's fields, with container being slot 0.
                        binding.checkBox.setTag(null);
                        binding.container.setTag(null);
                        binding.titleText.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_calendar is invalid. Received: " + tag);
                }
                case  53: {
                    if("layout/list_item_calendar_section_0".equals(tag)) {
                        // Three slots using the class's id table: LinearLayout 0, TextView 1 and
                        // an ExpandableItemIndicator 2. The constructor takes indicator, layout,
                        // textView, which is slots 2, 0, 1.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemCalendarSectionBindingImpl.viewsWithIds);
                        final ExpandableItemIndicator indicator = (ExpandableItemIndicator) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final ListItemCalendarSectionBindingImpl binding = new ListItemCalendarSectionBindingImpl(null, view, indicator, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        binding.layout.setTag(null);
                        binding.textView.setTag(null);
                        // Unlike setRootTag cases, the binding is stored under the key
                        // R.id.dataBinding. Android keeps keyed tags apart from the plain tag that
                        // getTag returns, so this call does not touch the tag string read at the
                        // start.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_calendar_section is invalid. Received: " + tag);
                }
                case  54: {
                    if("layout/list_item_category_user_0".equals(tag)) {
                        return new UserItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_category_user is invalid. Received: " + tag);
                }
                case  55: {
                    if("layout/list_item_change_action_0".equals(tag)) {
                        return new ListItemChangeActionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_change_action is invalid. Received: " + tag);
                }
                case  56: {
                    if("layout/list_item_choose_place_0".equals(tag)) {
                        // Three slots: LinearLayout container in 0, TextView in 1, ImageView in 2,
                        // passed to the constructor as 2, 0, 1.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemChoosePlaceBindingImpl.viewsWithIds);
                        final ImageView imageView = (ImageView) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final ListItemChoosePlaceBindingImpl binding = new ListItemChoosePlaceBindingImpl(null, view, imageView, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        // The binding is attached through the keyed tag, as in case 53. Only the
                        // container's plain tag was cleared before this.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_choose_place is invalid. Received: " + tag);
                }
                case  57: {
                    if("layout/list_item_choose_thing_0".equals(tag)) {
                        // Same three-slot shape and constructor order as list_item_choose_place,
                        // with its own id table.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemChooseThingBindingImpl.viewsWithIds);
                        final ImageView imageView = (ImageView) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final ListItemChooseThingBindingImpl binding = new ListItemChooseThingBindingImpl(null, view, imageView, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_choose_thing is invalid. Received: " + tag);
                }
                case  58: {
                    if("layout/list_item_create_reminder_reminder_0".equals(tag)) {
                        // Here the image and text slots are reversed relative to cases 56 and 57:
                        // ImageView in 1, TextView in 2. The constructor still takes image,
                        // container, text, which is slots 1, 0, 2.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemCreateReminderReminderBindingImpl.viewsWithIds);
                        final ImageView imageView = (ImageView) bindings[1];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[2];
                        final ListItemCreateReminderReminderBindingImpl binding = new ListItemCreateReminderReminderBindingImpl(null, view, imageView, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_create_reminder_reminder is invalid. Received: " + tag);
                }
                case  59: {
                    if("layout/list_item_edit_reminder_task_0".equals(tag)) {
                        // This case reads sViewsWithIds and writes mDirtyFlags, while the others
                        // use viewsWithIds and dirtyFlags. The class for
                        // list_item_edit_reminder_task is FileItemBinding, so a rename of those
                        // fields has to follow that class.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, FileItemBinding.sViewsWithIds);
                        final ImageView imageView = (ImageView) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final FileItemBinding binding = new FileItemBinding(null, view, imageView, linearLayout, textView);
                        // Same all-bits-set value as the other cases, written to this class's
                        // mDirtyFlags field.
                        binding.mDirtyFlags = -1L;
                        binding.layout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_edit_reminder_task is invalid. Received: " + tag);
                }
                case  60: {
                    if("layout/list_item_edit_sub_task_0".equals(tag)) {
                        // Six slots: FrameLayout root 0, CheckBox 1, EditText 2, and LinearLayouts
                        // in 3, 4 and 5. The constructor receives the layouts in order 4, 3, 5, so
                        // firstLayout is slot 4, not slot 3.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 6, null, ListItemEditSubTaskBindingImpl.viewsWithIds);
                        final CheckBox checkBox = (CheckBox) bindings[1];
                        final LinearLayout firstLayout = (LinearLayout) bindings[4];
                        final LinearLayout secondLayout = (LinearLayout) bindings[3];
                        final LinearLayout thirdLayout = (LinearLayout) bindings[5];
                        final EditText editText = (EditText) bindings[2];
                        final ListItemEditSubTaskBindingImpl binding = new ListItemEditSubTaskBindingImpl(null, view, checkBox, firstLayout, secondLayout, thirdLayout, editText);
                        binding.dirtyFlags = -1L;
                        // Four plain tags are cleared through binding fields, and slot 0 through a
                        // FrameLayout cast. Which field names a given slot is fixed by the
                        // constructor order above.
                        binding.doneCheckBox.setTag(null);
                        binding.dragHandle.setTag(null);
                        binding.subTaskItemLayout.setTag(null);
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.textInput.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_edit_sub_task is invalid. Received: " + tag);
                }
                case  61: {
                    if("layout/list_item_edit_task_files_0".equals(tag)) {
                        // Six slots: RatioFrameLayout root 0, RatioImageView 1, ImageViews 2 and
                        // 3, TextView 4, ProgressBar 5. The constructor takes the ImageViews as 3
                        // then 2, then the ratio image, progress bar and text.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 6, null, ListItemEditTaskFilesBindingImpl.viewsWithIds);
                        final ImageView firstImageView = (ImageView) bindings[3];
                        final ImageView secondImageView = (ImageView) bindings[2];
                        final RatioImageView ratioImageView = (RatioImageView) bindings[1];
                        final ProgressBar progressBar = (ProgressBar) bindings[5];
                        final TextView textView = (TextView) bindings[4];
                        final ListItemEditTaskFilesBindingImpl binding = new ListItemEditTaskFilesBindingImpl(null, view, firstImageView, secondImageView, ratioImageView, progressBar, textView);
                        binding.dirtyFlags = -1L;
                        ((RatioFrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_edit_task_files is invalid. Received: " + tag);
                }
                case  62: {
                    if("layout/list_item_edit_task_place_0".equals(tag)) {
                        // Eight slots, the most of any case. Slot 0 is the root LinearLayout and
                        // slot 1 a second LinearLayout. TextViews sit in 2 and 6, ImageViews in 3
                        // and 4, an ExpandableLayout in 5 and a FrameLayout in 7. Constructor
                        // order is 6, 3, 4, 5, 7, 1, 2.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 8, null, ListItemEditTaskPlaceBindingImpl.viewsWithIds);
                        final TextView firstTextView = (TextView) bindings[6];
                        final ImageView firstImageView = (ImageView) bindings[3];
                        final ImageView secondImageView = (ImageView) bindings[4];
                        final ExpandableLayout expandableLayout = (ExpandableLayout) bindings[5];
                        final FrameLayout frameLayout = (FrameLayout) bindings[7];
                        final LinearLayout linearLayout = (LinearLayout) bindings[1];
                        final TextView secondTextView = (TextView) bindings[2];
                        final ListItemEditTaskPlaceBindingImpl binding = new ListItemEditTaskPlaceBindingImpl(null, view, firstTextView, firstImageView, secondImageView, expandableLayout, frameLayout, linearLayout, secondTextView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_edit_task_place is invalid. Received: " + tag);
                }
                case  63: {
                    if("layout/list_item_edit_task_thing_0".equals(tag)) {
                        // This class exposes its id table as viewIdToIndex. Slots are container 0,
                        // TextView 1, ImageView 2.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemEditTaskThingBinding.viewIdToIndex);
                        final ImageView imageView = (ImageView) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final ListItemEditTaskThingBinding binding = new ListItemEditTaskThingBinding(null, view, imageView, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        // moveButton is the field the constructor filled from its container
                        // argument, slot 0. The binding then goes under the keyed tag rather than
                        // through setRootTag.
                        binding.moveButton.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_edit_task_thing is invalid. Received: " + tag);
                }
                case  64: {
                    if("layout/list_item_manage_category_0".equals(tag)) {
                        return new ListItemManageCategoryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_manage_category is invalid. Received: " + tag);
                }
                case  65: {
                    if("layout/list_item_menu_category_0".equals(tag)) {
                        return new ListItemMenuCategoryBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_menu_category is invalid. Received: " + tag);
                }
                case  66: {
                    if("layout/list_item_paid_feature_0".equals(tag)) {
                        return new ListItemPaidFeatureBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_paid_feature is invalid. Received: " + tag);
                }
                case  67: {
                    if("layout/list_item_select_category_0".equals(tag)) {
                        return new ListItemSelectCategoryBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_select_category is invalid. Received: " + tag);
                }
                case  68: {
                    if("layout/list_item_select_widget_data_type_0".equals(tag)) {
                        // Id table named viewIdMap. ImageView sits in slot 1 and TextView in slot
                        // 2, the same swap as case 58, with constructor order 1, 0, 2.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemSelectWidgetDataTypeBinding.viewIdMap);
                        final ImageView imageView = (ImageView) bindings[1];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[2];
                        final ListItemSelectWidgetDataTypeBinding binding = new ListItemSelectWidgetDataTypeBinding(null, view, imageView, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_select_widget_data_type is invalid. Received: " + tag);
                }
                case  69: {
                    if("layout/list_item_theme_0".equals(tag)) {
                        return new ListItemThemeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_theme is invalid. Received: " + tag);
                }
                case  70: {
                    if("layout/list_item_today_place_0".equals(tag)) {
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemTodayPlaceBindingImpl.viewsWithIds);
                        final ImageView imageView = (ImageView) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final ListItemTodayPlaceBindingImpl binding = new ListItemTodayPlaceBindingImpl(null, view, imageView, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_today_place is invalid. Received: " + tag);
                }
                case  71: {
                    if("layout/list_item_today_thing_0".equals(tag)) {
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ListItemTodayThingBindingImpl.viewsWithIds);
                        final ImageView imageView = (ImageView) bindings[2];
                        final LinearLayout linearLayout = (LinearLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final ListItemTodayThingBindingImpl binding = new ListItemTodayThingBindingImpl(null, view, imageView, linearLayout, textView);
                        binding.dirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for list_item_today_thing is invalid. Received: " + tag);
                }
                case  72: {
                    if("layout/toolbar_0".equals(tag)) {
                        // Builds the toolbar layout's own binding: FrameLayout 0, MaterialToolbar
                        // 1, ProgressBar 2, passed to the constructor as progress bar then
                        // toolbar. Other layouts in this file receive their toolbar as a binding
                        // in an include slot.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ToolbarBindingImpl.viewsWithIds);
                        final ProgressBar progressBar = (ProgressBar) bindings[2];
                        final MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
                        final ToolbarBindingImpl binding = new ToolbarBindingImpl(null, view, progressBar, toolbar);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                }
                case  73: {
                    if("layout/view_date_picker_time_button_0".equals(tag)) {
                        return new ViewDatePickerTimeButtonBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for view_date_picker_time_button is invalid. Received: " + tag);
                }
                case  74: {
                    if("layout/view_edit_task_date_0".equals(tag)) {
                        return new EditTaskDateBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for view_edit_task_date is invalid. Received: " + tag);
                }
                case  75: {
                    if("layout/view_main_menu_0".equals(tag)) {
                        // Five slots: root LinearLayout 0, NestedScrollView 1, LinearLayouts 2, 3
                        // and 4. The constructor takes the layouts as 4, 2, 3 and the scroll view
                        // last.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 5, null, ViewMainMenuBindingImpl.viewsWithIds);
                        final LinearLayout firstLayout = (LinearLayout) bindings[4];
                        final LinearLayout secondLayout = (LinearLayout) bindings[2];
                        final LinearLayout thirdLayout = (LinearLayout) bindings[3];
                        final NestedScrollView scrollView = (NestedScrollView) bindings[1];
                        final ViewMainMenuBindingImpl binding = new ViewMainMenuBindingImpl(null, view, firstLayout, secondLayout, thirdLayout, scrollView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_main_menu is invalid. Received: " + tag);
                }
                case  76: {
                    if("layout/view_main_menu_categories_item_0".equals(tag)) {
                        return new ExpandableItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_main_menu_categories_item is invalid. Received: " + tag);
                }
                case  77: {
                    if("layout/view_main_menu_expandable_item_0".equals(tag)) {
                        return new ViewMainMenuExpandableItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_main_menu_expandable_item is invalid. Received: " + tag);
                }
                case  78: {
                    if("layout/view_main_menu_footer_0".equals(tag)) {
                        // Slot 1 is cast to LinearLayout, so it must hold one. The binding,
                        // though, is built from the view with 0 and null, as in case 12.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 2, null, ViewMainMenuFooterBindingImpl.viewsWithIds);
                        final LinearLayout linearLayout = (LinearLayout) bindings[1];
                        final ViewMainMenuFooterBindingImpl binding = new ViewMainMenuFooterBindingImpl(view, 0, null);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_main_menu_footer is invalid. Received: " + tag);
                }
                case  79: {
                    if("layout/view_main_menu_header_0".equals(tag)) {
                        // Six slots with no tables at all. The casts expect LinearLayouts in 0 and
                        // 1, ImageViews in 2 and 3, and TextViews in 4 and 5. The constructor
                        // takes them as 2, 5, 1, 3, 4, so userEmail is slot 5 and userName slot 4.
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 6, null, null);
                        final ImageView firstImageView = (ImageView) bindings[2];
                        final TextView firstTextView = (TextView) bindings[5];
                        final LinearLayout linearLayout = (LinearLayout) bindings[1];
                        final ImageView secondImageView = (ImageView) bindings[3];
                        final TextView secondTextView = (TextView) bindings[4];
                        final MenuHeaderBindingImpl binding = new MenuHeaderBindingImpl(null, view, firstImageView, firstTextView, linearLayout, secondImageView, secondTextView);
                        binding.dirtyFlags = -1L;
                        // Five fields and the slot 0 cast together clear the plain tags of all six
                        // collected views before the root tag is set.
                        binding.userPicture.setTag(null);
                        binding.userEmail.setTag(null);
                        binding.userLayout.setTag(null);
                        binding.upgradedIcon.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.userName.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_main_menu_header is invalid. Received: " + tag);
                }
                case  80: {
                    if("layout/view_main_menu_simple_item_0".equals(tag)) {
                        final Object[] bindings = BaseViewHolder.mapBindings(view, 3, null, ViewMainMenuSimpleItemBindingImpl.viewsWithIds);
                        final ImageView imageView = (ImageView) bindings[1];
                        final TextView textView = (TextView) bindings[2];
                        final ViewMainMenuSimpleItemBindingImpl binding = new ViewMainMenuSimpleItemBindingImpl(null, view, imageView, textView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_main_menu_simple_item is invalid. Received: " + tag);
                }
                case  81: {
                    if("layout/view_main_menu_sub_item_0".equals(tag)) {
                        return new ViewMainMenuSubItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for view_main_menu_sub_item is invalid. Received: " + tag);
                }
                case  82: {
                    if("layout/view_task_info_date_0".equals(tag)) {
                        // Layout view_task_info_date maps to a class named TaskItemViewHolder. It
                        // is built by the one-argument constructor like the other simple cases.
                        return new TaskItemViewHolder(view);
                    }
                    throw new IllegalArgumentException("The tag for view_task_info_date is invalid. Received: " + tag);
                }
                case  83: {
                    if("layout/view_time_picker_all_day_button_0".equals(tag)) {
                        return new ViewTimePickerAllDayButtonBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for view_time_picker_all_day_button is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is not in layoutIds, because every case inside the
        // switch returns or throws. Callers get null, not an exception, for an unknown layout.
        return null;
    }

    @Override
    public final BaseViewHolder getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) return null;
        if(layoutIds.get(layoutId) > 0) {
            // Only the first view is checked, and only for a layout in the table. An untagged
            // first view throws the same message as the single-view method.
            if(views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        }
        // Known and unknown layouts alike end here with null once the tag check has passed.
        return null;
    }

    /**
     * Converts a binding-variable id to its name. This mapper returns null for every id.
     */
    @Override
    public final String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // The tag string is looked up in LayoutIdLookup.layoutIds, not in this class's layoutIds,
        // which is keyed by resource id. The stored value is cast to Integer, so a value of
        // another type would throw ClassCastException.
        Integer tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
        // An unknown tag gives 0, the same "no layout" value that getDataBinder treats as not
        // found.
        if(tmpVal == null) return 0;
        return tmpVal.intValue();
    }
}
