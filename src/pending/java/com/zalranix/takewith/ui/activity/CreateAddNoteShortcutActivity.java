package com.zalranix.takewith.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import com.zalranix.takewith.DefaultActionHelper;
import com.zalranix.takewith.NextAction;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ShortcutActivity;
import com.zalranix.takewith.ShortcutInfoBuilder;
import com.zalranix.takewith.ToastUtils;

/**
 * In this activity, we are going to create a shortcut for adding a note
 */
public final class CreateAddNoteShortcutActivity extends ShortcutActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = DefaultActionHelper.createIntent(this, NextAction.ADD_NOTE);
        // Keeps the shortcut's launch out of the recent apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setAction("add_note");

        String name = this.getString(R.string.add_note);
        ShortcutInfoBuilder builder = new ShortcutInfoBuilder();
        builder.context = this;
        builder.id = "add_note";
        builder.label = name;
        PorterDuff.Mode tintMode = IconCompat.DEFAULT_TINT_MODE;
        builder.icon = IconCompat.b(R.drawable.shortcut_add_note_icon, getResources(), getPackageName());
        builder.intents = new Intent[]{intent};
        builder.longLived = true;
        // The same checks a shortcut builder performs, done before the result is returned to the
        // launcher.
        if (TextUtils.isEmpty(builder.label)) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        }
        Intent[] intents = builder.intents;
        if (intents == null || intents.length == 0) {
            throw new IllegalArgumentException("Shortcut must have an intent");
        }

        // Everything is done. Close the activity
        setResult(Activity.RESULT_OK, ToastUtils.createShortcutResultIntent(this, builder));
        finish();
    }
}
