/*
 * Stores two places, opens the places list and checks its order. It then checks that a query
 * narrows the list, that an empty query restores it, and that the popup of the first row deletes
 * that place. Each change reaches the list asynchronously, so every step waits on the adapter
 * count before reading the rows.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.Screens.off;
import static com.zalranix.takewith.ui.activity.Screens.rows;
import static com.zalranix.takewith.ui.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.App;
import com.zalranix.takewith.PlaceAction;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.R;
import com.zalranix.takewith.datasource.db.table.Place;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The places list: all places, a search narrows it, the row's popup deletes one. */
@RunWith(RobolectricTestRunner.class)
public class PlacesActivityTest {

    @Before
    public void signIn() {
        Screens.signIn();
    }

    @Test
    public void listsSearchesAndDeletesPlaces() throws Exception {
        PlaceRepository places = App.appComponent.placeRepositoryProvider.get();
        // Shop is stored before Home, yet the list below shows Home first, so the list does not
        // keep insertion order.
        off(() -> new PlaceAction(places, new Place("Shop"), 1).call());
        off(() -> new PlaceAction(places, new Place("Home"), 1).call());
        PlacesActivity activity = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Home", "Shop"), rows(list));

        // Called directly rather than typed. "sh" matches "Shop" and not "Home", so matching
        // ignores case.
        activity.onQueryTextChange("sh");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Shop"), rows(list));

        // The empty query brings back both places.
        activity.onQueryTextChange("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is Home, so deleting it leaves Shop.
        Screens.row(list, 0).findViewById(R.id.contextMenuButton).performClick();
        Screens.choosePopupItem(R.id.delete);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Shop"), rows(list));
    }
}
