/*
 * Builds the Intent that starts EditPlaceActivity, carrying taskId, placeId and name as string
 * extras.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.EditPlaceActivity;

/** Intent that opens the place editor. */
public final class EditPlaceIntents {

    /**
     * Intent for EditPlaceActivity with the extras it reads: the task the place is for, the place
     * to edit (none for a new place) and a new place's name. defaults marks the arguments the
     * caller left at their defaults.
     */
    public static Intent newIntent(Context context, String taskId, String placeId, String name, int defaults) {
        Intent intent = new Intent(context, EditPlaceActivity.class);
        // putExtra stores each key even when its value is null, so the activity sees the key
        // present with a null value rather than absent.
        intent.putExtra("taskId", taskId);
        intent.putExtra("placeId", placeId);
        intent.putExtra("name", name);
        return intent;
    }
}
