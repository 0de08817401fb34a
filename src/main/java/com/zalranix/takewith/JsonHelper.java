/*
 * Gathers small app-wide helpers whose only shared state is one Gson instance. fromValue maps a
 * stored int back to its ReminderType. createMainIntent applies the default-argument bits in mask
 * and then hands off to createMainIntentFor, which builds the MainActivity intent with its two
 * menu extras.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalranix.takewith.ui.activity.MainActivity;

/**
 * Shared helpers: the app's Gson for stored JSON, the reminder type of a stored value, and the
 * intent that opens MainActivity on a menu item.
 */
public final class JsonHelper {
    /**
     * One instance serves every caller, and gson() returns this same object rather than a new one.
     */
    public static final Gson gson = new Gson();

    public static Gson gson() {
        return gson;
    }

    /** The reminder type whose value is given, or null for an unknown value. */
    public static ReminderType fromValue(int value) {
        // The loop scans the enum constants in declaration order, so if two constants share a
        // value the first one wins.
        for (ReminderType type : ReminderType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Opens MainActivity on itemType (Today when null) and itemId. mask holds the Kotlin default
     * bits: 2 for clearTask (default true), 4 for itemType, 8 for itemId. With clearTask the
     * activity starts as a new, cleared task.
     */
    public static Intent createMainIntent(Context context, boolean clearTask, ItemType itemType, int mask) {
        // A set bit replaces the passed argument with its default. For example, mask 6 gives a
        // cleared task on Today whatever clearTask and itemType held.
        if ((mask & 2) != 0) {
            clearTask = true;
        }
        if ((mask & 4) != 0) {
            itemType = null;
        }
        // On this path the item id extra is always null.
        return createMainIntentFor(context, clearTask, itemType, null);
    }

    public static Intent createMainIntentFor(Context context, boolean clearTask, ItemType itemType, String itemId) {
        Intent intent = new Intent(context, MainActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Both extras are always written, and menu_item_id may hold null.
        intent.putExtra("menu_item_type_id", (itemType != null ? itemType : ItemType.TODAY).id);
        intent.putExtra("menu_item_id", itemId);
        return intent;
    }
}
