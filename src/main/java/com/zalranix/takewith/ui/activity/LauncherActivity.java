/*
 * Decides on each start which screen the app opens next, then finishes itself. If the system
 * setting that finishes activities immediately is on, it shows a yes/no dialog and routes nowhere.
 * Otherwise it reads the stored auth token and last update time from LauncherViewModel's
 * SyncPreferences. No token leads to LoginActivity, a token with no recorded update leads to
 * SyncActivity, and a token with one leads to MainActivity.
 */
package com.zalranix.takewith.ui.activity;

import androidx.lifecycle.ViewModelLazy;
import android.content.Intent;
import android.provider.Settings;

import com.zalranix.takewith.R;
import com.zalranix.takewith.DialogClickListener;
import com.zalranix.takewith.DialogLifecycles;
import com.zalranix.takewith.BaseLauncherActivity;
import com.zalranix.takewith.LauncherViewModelSource;
import com.zalranix.takewith.ItemTypeCompanion;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.LauncherViewModel;
import com.zalranix.takewith.ItemType;
import kotlin.jvm.internal.Reflection;
import com.zalranix.takewith.Intrinsics;

public final class LauncherActivity extends BaseLauncherActivity {
    public final ViewModelLazy viewModelDelegate;

    public LauncherActivity() {
        LauncherViewModelSource viewModelSource = new LauncherViewModelSource(this, 0);
        LauncherViewModelSource viewModelSource2 = new LauncherViewModelSource(this, 1);
        LauncherViewModelSource viewModelSource3 = new LauncherViewModelSource(this, 2);

        // The producers are passed as store (1), factory (0) and extras (2), in androidx
        // ViewModelLazy's order; the view model is created on first getValue.
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherViewModel.class), viewModelSource2, viewModelSource, viewModelSource3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // ALWAYS_FINISH_ACTIVITIES reads 1 when the developer option is enabled. 0 is used when
        // the setting is absent.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.dont_keep_activity_dialog_title, null);
            dialog.message(null, getString(R.string.dont_keep_activity_dialog_text, getString(R.string.app_name)), null);
            DialogLifecycles.bindLifecycle(dialog, this);
            dialog.positiveButton(R.string.yes, null, new DialogClickListener(this, 0));
            dialog.negativeButton(R.string.no, null, new DialogClickListener(this, 1));
            dialog.show();
            // Returns without starting another screen or finishing, so the launcher stays until
            // one of the dialog listeners acts.
            return;
        }
        ViewModelLazy viewModelDelegate = this.viewModelDelegate;
        SyncPreferences preferenceManager = ((LauncherViewModel) viewModelDelegate.getValue()).preferenceManager;
        if (preferenceManager == null) {
            Intrinsics.throwUninitialized("preferenceManager");
            throw null;
        }
        Intent intent;
        if (preferenceManager.getAuthToken().length() > 0) {
            SyncPreferences preferenceManager2 = ((LauncherViewModel) viewModelDelegate.getValue()).preferenceManager;
            if (preferenceManager2 == null) {
                Intrinsics.throwUninitialized("preferenceManager");
                throw null;
            }
            // A last update time of 0, the default when the key is missing, means no update has
            // been recorded. For example, a token with time 0 goes to SyncActivity.
            if (preferenceManager2.preferences.getLong(preferenceManager2.lastUpdateTimePref, 0L) > 0L) {
                ItemTypeCompanion companion = ItemType.companion;
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("menu_item_type_id", 1);
                intent.putExtra("menu_item_id", (String) null);
                // These flags clear the existing task, so back from MainActivity or SyncActivity
                // cannot return here. The login intent gets no flags.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(this, SyncActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

}
