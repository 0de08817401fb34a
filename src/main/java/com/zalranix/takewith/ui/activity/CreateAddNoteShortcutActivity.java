package com.zalranix.takewith.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.zalranix.takewith.DefaultActionHelper;
import com.zalranix.takewith.NextAction;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ShortcutActivity;

/**
 * In this activity, we are going to create a shortcut for adding a note
 */
public final class CreateAddNoteShortcutActivity extends ShortcutActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = DefaultActionHelper.createStartNextActionIntent(this, NextAction.ADD_NOTE);
        // Keeps the shortcut's launch out of the recent apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setAction("add_note");

        String name = this.getString(R.string.add_note);
        // build() checks the label and the intents before the result is returned to the launcher.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "add_note")
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(this, R.drawable.shortcut_add_note_icon))
                .setIntents(new Intent[]{intent})
                .setLongLived(true)
                .build();

        // Everything is done. Close the activity
        setResult(Activity.RESULT_OK, ShortcutManagerCompat.createShortcutResultIntent(this, shortcut));
        finish();
    }
}
