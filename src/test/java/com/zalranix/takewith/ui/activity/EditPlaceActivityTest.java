/*
 * Covers the place editor end to end: a thing is stored first, then a new place named Office picks
 * it from the thing chooser dialog and is saved. The test reads the stored place and its live
 * place_thing link straight from the database through the app's generated query callables. It then
 * reopens the place by id and deletes it from the menu. Screens.off runs each database call off
 * the main thread and returns its value, and waitFor polls until the editor's asynchronous work
 * shows.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.off;
import static com.zalranix.takewith.ui.activity.Screens.rows;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.zalranix.takewith.App;
import com.zalranix.takewith.PlaceDao;
import com.zalranix.takewith.PlaceQueryCallable;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ThingQueryCallable;
import com.zalranix.takewith.ThingRepository;
import com.zalranix.takewith.ThingSaveTask;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The place editor: a new place gets a name and a thing and is saved; then it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditPlaceActivityTest {

    /**
     * Every test starts signed in before any editor is built.
     */
    @Before
    public void signIn() {
        Screens.signIn();
    }

    /**
     * Looks up a live place by id; bindString index 1 fills the query's only placeholder.
     * Returning null when no live row matches is what the deletion check relies on.
     */
    private static Place stored(String placeId) throws Exception {
        PlaceDao dao = App.appComponent.placeRepositoryProvider.get().placeDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM place WHERE placeId = ? AND placeDeleted = 0 LIMIT 1", 1);
        query.bindString(1, placeId);
        return (Place) off(() -> new PlaceQueryCallable(dao, query, 4).call());
    }

    @Test
    public void createsAPlaceWithAThingThenDeletesIt() throws Exception {
        ThingRepository things = App.appComponent.thingRepositoryProvider.get();
        // ThingSaveTask runs in place inside this call, so the thing is stored before the editor
        // opens.
        off(() -> {
            new ThingSaveTask(new Thing("Umbrella"), things).run();
            return null;
        });
        EditPlaceActivity editor = Robolectric.buildActivity(EditPlaceActivity.class).setup().get();
        editor.getBinding().titleEditText.setText("Office");
        editor.findViewById(R.id.addThingButton).performClick();
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView offered = DialogCustomViewExtKt.getCustomView(chooser).findViewById(R.id.placesRecyclerView);
        // Umbrella is the only stored thing, so the chooser settles at one row.
        waitFor(() -> offered.getAdapter().getItemCount() == 1);
        Screens.row(offered, 0).performClick();
        RecyclerView placeThings = editor.getBinding().thingRecycler;
        // Picking the row adds it to the place's own thing list, which the next line reads back by
        // title.
        waitFor(() -> placeThings.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Umbrella"), rows(placeThings));
        editor.getBinding().fab.performClick();
        waitFor(editor::isFinishing);
        // By the time the editor finishes, its view model's place carries the id the save stored.
        String placeId = editor.getViewModel().place.getId();
        assertEquals("Office", stored(placeId).getName());
        // Joins things to this place's live place_thing links, so a link removed with
        // placeThingDeleted set would not count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing INNER JOIN place_thing ON place_thing.thingId = thing.thingId AND placeThingDeleted = 0 WHERE place_thing.placeId = ?", 1);
        query.bindString(1, placeId);
        List<Thing> linked = (List<Thing>) off(() -> new ThingQueryCallable(things.thingDao, query, 4).call());
        assertEquals("Umbrella", linked.get(0).getName());

        // The placeId extra opens the stored place instead of a new one.
        Intent open = new Intent(editor, EditPlaceActivity.class).putExtra("placeId", placeId);
        EditPlaceActivity again = Robolectric.buildActivity(EditPlaceActivity.class, open).setup().get();
        // Waits for the stored name to load before using the menu.
        waitFor(() -> "Office".equals(again.getBinding().titleEditText.getText().toString()));
        shadowOf(again).clickMenuItem(R.id.delete);
        waitFor(again::isFinishing);
        // The place is gone or no longer live, since stored only returns rows with placeDeleted =
        // 0.
        assertNull(stored(placeId));
    }
}
