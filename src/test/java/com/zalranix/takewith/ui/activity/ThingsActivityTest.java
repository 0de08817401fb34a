/*
 * Exercises ThingsActivity with Robolectric against the app's own ThingRepository. One thing is
 * saved before the activity is built, and then a thing is added and renamed through the name
 * dialog, deleted from a row's popup, and hidden by a search query. List updates are not in place
 * when a click returns, so every step is followed by waitFor on the adapter's count or on the row
 * texts. nameInDialog acts on whatever dialog was shown last, so it must come right after the
 * click that opens the name dialog.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.off;
import static com.zalranix.takewith.ui.activity.Screens.rows;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.zalranix.takewith.App;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ThingRepository;
import com.zalranix.takewith.ThingSaveTask;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The things list: add and rename through the thing dialog, delete from the row's popup, search. */
@RunWith(RobolectricTestRunner.class)
public class ThingsActivityTest {

    @Before
    public void signIn() {
        // Screens.signIn runs before every test, ahead of any activity build, so each activity
        // starts after it.
        Screens.signIn();
    }

    private static void nameInDialog(String name) {
        // getLatestDialog returns the most recently shown dialog, so this cast holds only when the
        // click just before it opened a MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Filling the input field goes through the dialog's input extension rather than a view id,
        // and the name is set before the positive button is pressed.
        DialogInputExtKt.getInputField(dialog).setText(name);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    @Test
    public void addsRenamesDeletesAndSearchesThings() throws Exception {
        ThingRepository things = App.appComponent.thingRepositoryProvider.get();
        // The save runs through Screens.off; the lambda returns null only because off takes a
        // block that yields a value.
        off(() -> {
            new ThingSaveTask(new Thing("Rope"), things).run();
            return null;
        });
        ThingsActivity activity = Robolectric.buildActivity(ThingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The saved Rope reaches the list after setup returns, so the test waits for that single
        // row before clicking anything.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.fab).performClick();
        nameInDialog("Bag");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The expected order puts the newly added Bag ahead of Rope, and rows gives the visible
        // names in adapter order.
        assertEquals(Arrays.asList("Bag", "Rope"), rows(list));

        // Row 1 is Rope, and tapping its item layout opens the same name dialog used for adding,
        // so the new name replaces Rope.
        Screens.row(list, 1).findViewById(R.id.itemLayout).performClick();
        nameInDialog("Tent");
        // The wait checks the text rather than the count, because a rename leaves the count at 2.
        waitFor(() -> rows(list).contains("Tent"));
        assertEquals(Arrays.asList("Bag", "Tent"), rows(list));

        // Row 0 is Bag, so deleting it from the popup leaves Tent as the only row.
        Screens.row(list, 0).findViewById(R.id.contextMenuButton).performClick();
        Screens.choosePopupItem(R.id.delete);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // onQueryTextChange is called directly instead of typing into a search view; "x" matches
        // none of the remaining names, so the count drops to 0.
        activity.onQueryTextChange("x");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void okStaysOffWhileTheNameIsEmpty() {
        Robolectric.buildActivity(ThingsActivity.class).setup().get().findViewById(R.id.fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View ok = DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE);
        // The positive button follows the input on each change: it is disabled while the input is
        // empty, enabled at "Bag", and disabled again once the text is cleared.
        assertFalse(ok.isEnabled());
        DialogInputExtKt.getInputField(dialog).setText("Bag");
        assertTrue(ok.isEnabled());
        DialogInputExtKt.getInputField(dialog).setText("");
        assertFalse(ok.isEnabled());
    }
}
