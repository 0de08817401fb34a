/*
 * Builds one static table from key strings to layout resource ids, filled once by the class's
 * static initializer. Each key is "layout/", a layout name and the suffix "_0", and maps to the
 * R.layout constant of that same name, so a caller holding such a string can get the id with
 * layoutIds.get. Because the table is filled during class initialization, the first access to
 * layoutIds already sees all 83 entries; a key outside them yields null from get.
 */
package com.zalranix.takewith;

import java.util.HashMap;

/**
 * Declared abstract with only static members, so all use goes through the class itself and no
 * instance is needed.
 */
public abstract class LayoutIdLookup {
    /**
     * Raw HashMap with String keys and autoboxed Integer values. The requested capacity 83 equals
     * the entry count; HashMap rounds it up to a 128-slot table whose resize threshold is 128 ×
     * 0.75 = 96, so the 83 puts below never trigger a resize. Adding more than 13 further entries
     * would cross that threshold and cause a rehash into a 256-slot table.
     */
    public static final HashMap layoutIds = new HashMap(83);

    static {
        // The first id is read into a local before being stored; the value stored is the same
        // R.layout.activity_account constant the key names, just as every later put uses its
        // constant directly.
        int i = R.layout.activity_account;
        // The 29 activity_ layouts come first, in alphabetical order up to
        // activity_widget_settings. Order has no effect on lookups, but keys must stay distinct,
        // since a repeated key would make the later put replace the earlier id.
        layoutIds.put("layout/activity_account_0", i);
        layoutIds.put("layout/activity_add_task_0", R.layout.activity_add_task);
        layoutIds.put("layout/activity_calendars_0", R.layout.activity_calendars);
        layoutIds.put("layout/activity_category_manager_0", R.layout.activity_category_manager);
        layoutIds.put("layout/activity_category_users_0", R.layout.activity_category_users);
        layoutIds.put("layout/activity_date_time_chooser_0", R.layout.activity_date_time_chooser);
        layoutIds.put("layout/activity_edit_category_0", R.layout.activity_edit_category);
        layoutIds.put("layout/activity_edit_place_0", R.layout.activity_edit_place);
        layoutIds.put("layout/activity_edit_task_0", R.layout.activity_edit_task);
        layoutIds.put("layout/activity_history_0", R.layout.activity_history);
        layoutIds.put("layout/activity_login_0", R.layout.activity_login);
        layoutIds.put("layout/activity_main_0", R.layout.activity_main);
        layoutIds.put("layout/activity_paid_feature_0", R.layout.activity_paid_feature);
        layoutIds.put("layout/activity_place_info_0", R.layout.activity_place_info);
        layoutIds.put("layout/activity_places_0", R.layout.activity_places);
        layoutIds.put("layout/activity_search_0", R.layout.activity_search);
        layoutIds.put("layout/activity_set_lock_pattern_0", R.layout.activity_set_lock_pattern);
        layoutIds.put("layout/activity_settings_0", R.layout.activity_settings);
        layoutIds.put("layout/activity_signup_0", R.layout.activity_signup);
        layoutIds.put("layout/activity_simple_date_chooser_0", R.layout.activity_simple_date_chooser);
        layoutIds.put("layout/activity_snooze_0", R.layout.activity_snooze);
        layoutIds.put("layout/activity_sync_0", R.layout.activity_sync);
        layoutIds.put("layout/activity_task_info_0", R.layout.activity_task_info);
        layoutIds.put("layout/activity_things_0", R.layout.activity_things);
        layoutIds.put("layout/activity_turn_on_location_0", R.layout.activity_turn_on_location);
        layoutIds.put("layout/activity_unlock_screen_0", R.layout.activity_unlock_screen);
        layoutIds.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
        layoutIds.put("layout/activity_web_view_0", R.layout.activity_web_view);
        layoutIds.put("layout/activity_widget_settings_0", R.layout.activity_widget_settings);
        // Ten dialog_ layouts follow, again in alphabetical order.
        layoutIds.put("layout/dialog_change_password_0", R.layout.dialog_change_password);
        layoutIds.put("layout/dialog_choose_reminder_0", R.layout.dialog_choose_reminder);
        layoutIds.put("layout/dialog_color_picker_0", R.layout.dialog_color_picker);
        layoutIds.put("layout/dialog_create_reminder_offset_0", R.layout.dialog_create_reminder_offset);
        layoutIds.put("layout/dialog_remove_account_0", R.layout.dialog_remove_account);
        layoutIds.put("layout/dialog_select_category_0", R.layout.dialog_select_category);
        layoutIds.put("layout/dialog_select_place_0", R.layout.dialog_select_place);
        layoutIds.put("layout/dialog_select_theme_0", R.layout.dialog_select_theme);
        layoutIds.put("layout/dialog_select_thing_0", R.layout.dialog_select_thing);
        layoutIds.put("layout/dialog_select_widget_data_0", R.layout.dialog_select_widget_data);
        // Twelve fragment_ layouts, including the three fragment_today_ variants placed after
        // fragment_today itself.
        layoutIds.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
        layoutIds.put("layout/fragment_category_tasks_0", R.layout.fragment_category_tasks);
        layoutIds.put("layout/fragment_completed_tasks_0", R.layout.fragment_completed_tasks);
        layoutIds.put("layout/fragment_filter_tasks_0", R.layout.fragment_filter_tasks);
        layoutIds.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
        layoutIds.put("layout/fragment_notes_0", R.layout.fragment_notes);
        layoutIds.put("layout/fragment_seven_days_tasks_0", R.layout.fragment_seven_days_tasks);
        layoutIds.put("layout/fragment_tasks_0", R.layout.fragment_tasks);
        layoutIds.put("layout/fragment_today_0", R.layout.fragment_today);
        layoutIds.put("layout/fragment_today_places_0", R.layout.fragment_today_places);
        layoutIds.put("layout/fragment_today_tasks_0", R.layout.fragment_today_tasks);
        layoutIds.put("layout/fragment_today_things_0", R.layout.fragment_today_things);
        // Twenty list_item_ layouts; each key keeps the full layout name, prefix included, before
        // the _0 suffix.
        layoutIds.put("layout/list_item_calendar_0", R.layout.list_item_calendar);
        layoutIds.put("layout/list_item_calendar_section_0", R.layout.list_item_calendar_section);
        layoutIds.put("layout/list_item_category_user_0", R.layout.list_item_category_user);
        layoutIds.put("layout/list_item_change_action_0", R.layout.list_item_change_action);
        layoutIds.put("layout/list_item_choose_place_0", R.layout.list_item_choose_place);
        layoutIds.put("layout/list_item_choose_thing_0", R.layout.list_item_choose_thing);
        layoutIds.put("layout/list_item_create_reminder_reminder_0", R.layout.list_item_create_reminder_reminder);
        layoutIds.put("layout/list_item_edit_reminder_task_0", R.layout.list_item_edit_reminder_task);
        layoutIds.put("layout/list_item_edit_sub_task_0", R.layout.list_item_edit_sub_task);
        layoutIds.put("layout/list_item_edit_task_files_0", R.layout.list_item_edit_task_files);
        layoutIds.put("layout/list_item_edit_task_place_0", R.layout.list_item_edit_task_place);
        layoutIds.put("layout/list_item_edit_task_thing_0", R.layout.list_item_edit_task_thing);
        layoutIds.put("layout/list_item_manage_category_0", R.layout.list_item_manage_category);
        layoutIds.put("layout/list_item_menu_category_0", R.layout.list_item_menu_category);
        layoutIds.put("layout/list_item_paid_feature_0", R.layout.list_item_paid_feature);
        layoutIds.put("layout/list_item_select_category_0", R.layout.list_item_select_category);
        layoutIds.put("layout/list_item_select_widget_data_type_0", R.layout.list_item_select_widget_data_type);
        layoutIds.put("layout/list_item_theme_0", R.layout.list_item_theme);
        layoutIds.put("layout/list_item_today_place_0", R.layout.list_item_today_place);
        layoutIds.put("layout/list_item_today_thing_0", R.layout.list_item_today_thing);
        // toolbar is the only entry without a prefix.
        layoutIds.put("layout/toolbar_0", R.layout.toolbar);
        // The eleven view_ layouts close the table, bringing the total to 29 + 10 + 12 + 20 + 1 +
        // 11 = 83 entries, the capacity passed to the map.
        layoutIds.put("layout/view_date_picker_time_button_0", R.layout.view_date_picker_time_button);
        layoutIds.put("layout/view_edit_task_date_0", R.layout.view_edit_task_date);
        layoutIds.put("layout/view_main_menu_0", R.layout.view_main_menu);
        layoutIds.put("layout/view_main_menu_categories_item_0", R.layout.view_main_menu_categories_item);
        layoutIds.put("layout/view_main_menu_expandable_item_0", R.layout.view_main_menu_expandable_item);
        layoutIds.put("layout/view_main_menu_footer_0", R.layout.view_main_menu_footer);
        layoutIds.put("layout/view_main_menu_header_0", R.layout.view_main_menu_header);
        layoutIds.put("layout/view_main_menu_simple_item_0", R.layout.view_main_menu_simple_item);
        layoutIds.put("layout/view_main_menu_sub_item_0", R.layout.view_main_menu_sub_item);
        layoutIds.put("layout/view_task_info_date_0", R.layout.view_task_info_date);
        // Last put; once the static block ends here, layoutIds is complete and class
        // initialization finishes.
        layoutIds.put("layout/view_time_picker_all_day_button_0", R.layout.view_time_picker_all_day_button);
    }
}
