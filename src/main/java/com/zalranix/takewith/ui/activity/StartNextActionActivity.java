/*
 * Routes an incoming launch to the next screen and then closes itself. A shared plain-text intent
 * is first rewritten into the next_action_id and next_action_value extras, and those extras are
 * then read into the StartNextActionViewModel. The destination depends on state kept in
 * SyncPreferences. With no auth token it goes to LoginActivity, with a token but no recorded last
 * update it goes to SyncActivity, and otherwise the view model's next action picks a MainActivity
 * menu or an edit-task intent. The window is made transparent so nothing of this activity shows
 * while it forwards.
 */
package com.zalranix.takewith.ui.activity;

import androidx.lifecycle.ViewModelLazy;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.zalranix.takewith.ActivityIntents;
import com.zalranix.takewith.ActivityProvider;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.BaseActivity3;
import androidx.core.content.ContextCompat;
import com.zalranix.takewith.NextAction;
import com.zalranix.takewith.StartNextActionViewModel;
import kotlin.jvm.internal.Reflection;

public final class StartNextActionActivity extends BaseActivity3 {
    public static int initFlag;
    public final ViewModelLazy viewModel;

    public StartNextActionActivity() {
        // ViewModelLazy creates the view model on the first getValue call, not here; by the
        // androidx constructor order, the three providers supply the store, the factory and the
        // creation extras.
        viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(StartNextActionViewModel.class),
            new ActivityProvider(this, 1),
            new ActivityProvider(this, 0),
            new ActivityProvider(this, 2)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        @ColorInt int transparentColor = ContextCompat.getColor(this, android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(transparentColor));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        String intentAction = getIntent().getAction();
        String intentType = getIntent().getType();

        // Only a share of plain text is translated; any other type, or a send with no type, leaves
        // the extras as they came.
        if (Intent.ACTION_SEND.equals(intentAction) && intentType != null) {
            if ("text/plain".equals(intentType)) {
                String value = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                // Writing into the launch intent sends a share through the same extras lookup
                // below as an explicit launch, with id 8 and the shared text as the value.
                getIntent().putExtra("next_action_id", 8);
                getIntent().putExtra("next_action_value", value);
            }
        }

        StartNextActionViewModel viewModel = getViewModel();

        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            // When this extra is absent, the view model keeps whatever next action it already
            // holds.
            if (intent.containsKey("next_action_id")) {
                int id = intent.getInt("next_action_id");
                NextAction nextAction = null;
                // Matches on each constant's id field, not its ordinal. For example, an id of 8
                // selects the constant whose id is 8, and an id that no constant has falls back to
                // NONE.
                for (NextAction candidate : NextAction.values()) {
                    if (candidate.id == id) {
                        nextAction = candidate;
                        break;
                    }
                }
                viewModel.nextAction = nextAction == null ? NextAction.NONE : nextAction;
            }
            if (intent.containsKey("next_action_value")) {
                viewModel.nextActionValue = intent.getString("next_action_value");
            }
        }

        Intent activityIntent;

        // An empty token sends routing straight to LoginActivity.
        if (getViewModel().preferenceManager.getAuthToken().length() > 0) {
            SyncPreferences preferences = getViewModel().preferenceManager;
            // A stored last update time of 0, which is also the default when none is saved, sends
            // the user to SyncActivity before any other screen.
            if (preferences.preferences.getLong(preferences.lastUpdateTimePref, 0L) > 0) {
                // Cases follow the declaration order of NextAction; the last argument of
                // createEditTaskIntent marks the parameters left at their defaults
                switch (getViewModel().nextAction.ordinal()) {
                    case 1:
                        activityIntent = ActivityIntents.createEditTaskIntent(
                            this,
                            null,
                            null,
                            null,
                            null,
                            getViewModel().nextActionValue,
                            30
                        );
                        break;
                    case 2:
                        // Cases 2 to 7 each open MainActivity with a fixed menu type and no item
                        // id, except cases 5 and 7, which pass the action value as the item id.
                        activityIntent = new Intent(this, MainActivity.class);
                        activityIntent.putExtra("menu_item_type_id", 7);
                        activityIntent.putExtra("menu_item_id", (String) null);
                        break;
                    case 3:
                        activityIntent = new Intent(this, MainActivity.class);
                        activityIntent.putExtra("menu_item_type_id", 3);
                        activityIntent.putExtra("menu_item_id", (String) null);
                        break;
                    case 4:
                        activityIntent = new Intent(this, MainActivity.class);
                        activityIntent.putExtra("menu_item_type_id", 2);
                        activityIntent.putExtra("menu_item_id", (String) null);
                        break;
                    case 5:
                        {
                            String itemId = getViewModel().nextActionValue;
                            activityIntent = new Intent(this, MainActivity.class);
                            activityIntent.putExtra("menu_item_type_id", 4);
                            activityIntent.putExtra("menu_item_id", itemId);
                            break;
                        }
                    case 6:
                        activityIntent = new Intent(this, MainActivity.class);
                        activityIntent.putExtra("menu_item_type_id", 5);
                        activityIntent.putExtra("menu_item_id", (String) null);
                        break;
                    case 7:
                        {
                            String itemId = getViewModel().nextActionValue;
                            activityIntent = new Intent(this, MainActivity.class);
                            activityIntent.putExtra("menu_item_type_id", 6);
                            activityIntent.putExtra("menu_item_id", itemId);
                            break;
                        }
                    case 8:
                        // Uses the same builder as case 1, but with Boolean.TRUE as the second
                        // argument and a different defaults mask.
                        activityIntent = ActivityIntents.createEditTaskIntent(
                            this,
                            Boolean.TRUE,
                            null,
                            null,
                            null,
                            getViewModel().nextActionValue,
                            28
                        );
                        break;
                    // Ordinal 0, which has no case of its own, lands here, as does any ordinal
                    // above 8, opening MainActivity on menu type 1 in a fresh task.
                    default:
                        activityIntent = new Intent(this, MainActivity.class);
                        activityIntent.putExtra("menu_item_type_id", 1);
                        activityIntent.putExtra("menu_item_id", (String) null);
                        // Clearing the task drops any existing history, so back does not return to
                        // earlier screens.
                        activityIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        break;
                }
            }
            else {
                // The same flags start the sync screen in a fresh task.
                activityIntent = new Intent(this, SyncActivity.class);
                activityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        else {
            activityIntent = new Intent(this, LoginActivity.class);
        }
        // Finishing right after starting the target keeps this routing screen out of the back
        // stack.
        startActivity(activityIntent);
        finish();
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * The cast is needed because ViewModelLazy is used here as a raw type; the first call creates
     * the view model.
     */
    public StartNextActionViewModel getViewModel() {
        return (StartNextActionViewModel) viewModel.getValue();
    }
}
