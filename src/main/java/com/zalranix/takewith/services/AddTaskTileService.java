/*
 * Offers a Quick Settings tile that opens the add-task action. The tile is drawn each time it
 * starts listening. A tap builds the next-action intent. If the device is locked, the intent runs
 * only after the user unlocks it.
 */
package com.zalranix.takewith.services;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.zalranix.takewith.DefaultActionHelper;
import com.zalranix.takewith.NextAction;
import com.zalranix.takewith.R;
import com.zalranix.takewith.TaskRunnable;
import com.zalranix.takewith.UserSession;

public final class AddTaskTileService extends TileService {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onStartListening() {
        super.onStartListening();

        // The icon, label and inactive state are set again each time listening starts, so the tile
        // never shows a changing on/off state.
        final Tile tile = getQsTile();
        tile.setIcon(Icon.createWithResource(this, R.drawable.ic_add_task_24dp));
        tile.setLabel(getString(R.string.add_task));
        tile.setState(Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    @Override
    public void onClick() {
        super.onClick();
        final Intent intent = DefaultActionHelper.createStartNextActionIntent(UserSession.getContext(), NextAction.ADD_TASK);
        // The activity is started from a service context rather than an activity, so it needs a
        // new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When the device is locked, unlockAndRun asks the user to unlock first and runs the
        // runnable afterwards. Otherwise the activity starts at once and the panel collapses.
        if (isLocked()) {
            unlockAndRun(new TaskRunnable(3, this, intent));
        } else {
            startActivityAndCollapse(intent);
        }
    }
}
