/*
 * Builds the intent that starts SettingsActivity, carrying preference screen keys as a string list
 * extra.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

/** Intents that open the app's screens. */
public final class ScreenIntents {

    /** Opens the settings with the given preference screens (keys) opened one above the other. */
    public static Intent createSettingsIntent(Context context, List<String> preferenceRoots) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra takes only that
        // type; later changes to the caller's list do not reach the intent.
        intent.putStringArrayListExtra("preferenceRootList", new ArrayList<>(preferenceRoots));
        return intent;
    }
}
