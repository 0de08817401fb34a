/*
 * Stores one place with coordinates and one thing linked to it, then opens the place details
 * screen by the place's id. It checks the title, the map and the things list, then deletes the
 * place through the popup menu and waits for the screen to close. The data is written through the
 * app's own classes on the worker of Screens.off. The list fills from the database after setup, so
 * the test waits on its adapter.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.off;
import static com.zalranix.takewith.ui.activity.Screens.rows;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.zalranix.takewith.App;
import com.zalranix.takewith.PlaceAction;
import com.zalranix.takewith.PlaceInfoBindingImpl;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ThingRemover;
import com.zalranix.takewith.ThingRepository;
import com.zalranix.takewith.ThingSaveTask;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The place details: name, map and things of the place; its menu deletes it and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PlaceInfoActivityTest {

    @Before
    public void signIn() {
        // Starts the app and saves a signed-in user before any repository is fetched from the app
        // component.
        Screens.signIn();
    }

    @Test
    public void showsThePlaceOnAMapWithItsThingsAndDeletesIt() throws Exception {
        PlaceRepository places = App.appComponent.placeRepositoryProvider.get();
        ThingRepository things = App.appComponent.thingRepositoryProvider.get();
        Place cafe = new Place("Cafe");
        cafe.setLocationLatitude(52.5);
        cafe.setLocationLongitude(13.4);
        Thing cup = new Thing("Cup");
        // The three calls run in this order in one background task; the value of the last is
        // returned only because off takes a Callable.
        off(() -> {
            new PlaceAction(places, cafe, 1).call();
            new ThingSaveTask(cup, things).run();
            return new ThingRemover(things, cafe.getId(), cup.getId(), 2).call();
        });
        // The screen finds its place by the id passed as the placeId extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlaceInfoActivity.class).putExtra("placeId", cafe.getId());
        PlaceInfoActivity activity = Robolectric.buildActivity(PlaceInfoActivity.class, open).setup().get();
        // Cast to the generated binding so the test can reach its views directly.
        PlaceInfoBindingImpl binding = (PlaceInfoBindingImpl) activity.getBinding();
        waitFor(() -> binding.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Cafe", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The map is the first child of frameLayout.
        assertTrue(binding.frameLayout.getChildAt(0) instanceof MapView);
        assertEquals(Arrays.asList("Cup"), rows(binding.recyclerView));

        binding.contextMenuButton.performClick();
        // Choosing delete removes the place, and the activity then finishes.
        Screens.choosePopupItem(R.id.delete);
        waitFor(activity::isFinishing);
    }
}
