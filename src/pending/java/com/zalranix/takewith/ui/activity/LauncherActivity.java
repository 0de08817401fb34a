package com.zalranix.takewith.ui.activity;

import android.content.Intent;
import android.provider.Settings;

import com.zalranix.takewith.R;
import com.zalranix.takewith.DialogClickListener;
import com.zalranix.takewith.BaseLauncherActivity;
import com.zalranix.takewith.Checks;
import com.zalranix.takewith.ViewModelDelegate;
import com.zalranix.takewith.LauncherViewModelSource;
import com.zalranix.takewith.ItemTypeCompanion;
import com.zalranix.takewith.DismissibleDialog;
import com.zalranix.takewith.AppPreferences;
import com.zalranix.takewith.LauncherViewModel;
import com.zalranix.takewith.ItemType;
import com.zalranix.takewith.TypeReferences;

public final class LauncherActivity extends BaseLauncherActivity {
    public final ViewModelDelegate viewModelDelegate;

    public LauncherActivity() {
        LauncherViewModelSource viewModelSource = new LauncherViewModelSource(this, 0);
        LauncherViewModelSource viewModelSource2 = new LauncherViewModelSource(this, 1);
        LauncherViewModelSource viewModelSource3 = new LauncherViewModelSource(this, 2);

        viewModelDelegate = new ViewModelDelegate(TypeReferences.of(LauncherViewModel.class), viewModelSource2, viewModelSource, viewModelSource3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
            DismissibleDialog dialog = new DismissibleDialog(this);
            DismissibleDialog.title(dialog, R.string.dont_keep_activity_dialog_title);
            DismissibleDialog.message(dialog, null, getString(R.string.dont_keep_activity_dialog_text, getString(R.string.app_name)), null, 5);
            dialog.build();
            DismissibleDialog.positiveButton(dialog, R.string.yes, null, new DialogClickListener(this, 0), 2);
            DismissibleDialog.negativeButton(dialog, R.string.no, new DialogClickListener(this, 1), 2);
            dialog.show();
            return;
        }
        ViewModelDelegate viewModelDelegate = this.viewModelDelegate;
        AppPreferences preferenceManager = ((LauncherViewModel) viewModelDelegate.getValue()).preferenceManager;
        if (preferenceManager == null) {
            Checks.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        Intent intent;
        if (preferenceManager.getToken().length() > 0) {
            AppPreferences preferenceManager2 = ((LauncherViewModel) viewModelDelegate.getValue()).preferenceManager;
            if (preferenceManager2 == null) {
                Checks.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
            if (preferenceManager2.sharedPreferences.getLong(preferenceManager2.lastSyncKey, 0L) > 0L) {
                ItemTypeCompanion companion = ItemType.companion;
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("menu_item_type_id", 1);
                intent.putExtra("menu_item_id", (String) null);
                intent.addFlags(335577088);
            } else {
                intent = new Intent(this, SyncActivity.class);
                intent.addFlags(335577088);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

}
